/*
 * Builds the tip-off form: a title, a content field with a live character count, a phone number
 * and a four-column grid of photos or videos taken from the album picker or the camera. The grid
 * adapter holds the chosen MediaFile items plus one placeholder tile whose mime is ADD_IMG;
 * addRemove keeps that tile last, or drops it once the grid is full. On submit the fields are
 * checked, each chosen file goes to uploadFile, the returned URLs are collected in anner, and when
 * the last upload succeeds brokeCommit sends the report. A successful submission resets the form
 * and calls the host's OnListenerCallback.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;
import com.jaltalor.jinantimes.improve.widget.CameraDialog;
import com.jaltalor.jinantimes.improve.widget.GridDividerItemDecoration;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.MobileUtils;
import com.jaltalor.jinantimes.utils.PickImage;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的--爆料
 */

public class ReportFragment extends BaseFragment {

  @BindView(R.id.et_title)
  EditText etTitle;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tv_content_number)
  TextView tvContentNumber;
  @BindView(R.id.et_phone)
  EditText etPhone;

  /**
   * Camera helper; initView sets it to crop to 400x400 and to hand the resulting file back through
   * onReturn.
   */
  private PickImage pickImage;
  private CameraDialog dialog;
  /**
   * Holds the chosen media items followed by the add placeholder tile.
   */
  private ReportImageAdapter reportImageAdapter; // 上传图片
  private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x03; // 相机权限值
  /**
   * Request code passed to the album picker and matched again in onActivityResult.
   */
  private static final int REQUEST_SELECT_IMAGES_CODE = 1; // 从相册选择
  /**
   * Mime marker of the placeholder tile; getPosition, getListImgSize and the item click handler
   * look for it.
   */
  private static final String ADD_IMG = "img_add";
  /**
   * The one placeholder instance, appended again by addRemove and by brokeCommit after the grid is
   * cleared.
   */
  private MediaFile mediaFile;
  /**
   * Maximum count given to the album picker; initPicker recomputes it from the grid size before
   * each launch.
   */
  private int imgSize=9;

  /**
   * Number of uploads that have succeeded for the current submission; uploadFile compares it with
   * getListImgSize to know when to send the report.
   */
  private  int tagFileUploadIndex=0;
  public static ReportFragment newFragment(Context context) {
    return new ReportFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_report;
  }

  @Override
  public void initView() {
    super.initView();
    pickImage = new PickImage(mContext, getActivity());
    mediaFile=new MediaFile();
    mediaFile.setMime(ADD_IMG);
    reportImageAdapter = new ReportImageAdapter(mContext,0);
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    recyclerView.addItemDecoration(new GridDividerItemDecoration(20, getResources().getColor(R.color.white)));
    recyclerView.setAdapter(reportImageAdapter);
    reportImageAdapter.setOnItemClickListener(onItemClickListener);
    // The placeholder is the first item, so a fresh grid shows only the add tile.
    reportImageAdapter.addItem(mediaFile);
    etContent.addTextChangedListener(mTextWatcher);
    // After the deleted item is removed, addRemove runs again so the placeholder ends up last.
    reportImageAdapter.setOnDelListener(new ReportImageAdapter.OnDelListener() {
      @Override
      public void del(int position) {
        reportImageAdapter.removeItem(position);
        reportImageAdapter.notifyItemChanged(position);
        addRemove();
      }
    });
    pickImage.setCutSize(400, 400);
    pickImage.setCrop(true);
    pickImage.setOnReturnImageFile(new PickImage.onReturnImageFile() {
      @Override
      public void onReturn(File file) {
          MediaFile mediaFile=new MediaFile();
          mediaFile.setPath(file.getPath());
          reportImageAdapter.addItem(mediaFile);
          addRemove();
      }
    });
  }

  @OnClick({
      R.id.tv_commit})
  void click(View view) {
    switch (view.getId()) {
      case R.id.tv_commit:
        commit();
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in order and the first failure shows its toast and stops: title, content, phone
   * present, phone at least 11 characters, then phone starting with "1" and accepted by
   * MobileUtils.isMobile.
   */
  private void commit() {
    String title = etTitle.getText().toString().trim();
    String content = etContent.getText().toString().trim();
    String mobile = etPhone.getText().toString().trim();
    if (TextUtils.isEmpty(title)) {
      SimplexToast.showShort(mContext, R.string.input_report_title);
    } else if (TextUtils.isEmpty(content)) {
      SimplexToast.showShort(mContext, R.string.input_report_content);
    } else if (TextUtils.isEmpty(mobile)) {
      SimplexToast.showShort(mContext, R.string.mobile_no_null);
    } else if (mobile.length() < 11) {
      SimplexToast.showShort(mContext, R.string.mobile_number_must_not_be_less_than);
    } else if (mobile.substring(0,1).equals("1")&& MobileUtils.isMobile(mobile)) {
      // Reset before uploading because each upload success appends to anner and increments the
      // counter.
      anner = "";
      tagFileUploadIndex = 0;
      // With no media ahead of the placeholder the report is sent at once with a null URL string.
      if (getListImgSize() > 0) {
        upload();
      } else {
        brokeCommit(title, content, mobile, null);
      }
    } else {
      SimplexToast.showShort(mContext, R.string.mobile_number_must_not);
    }
  }
  /**
   * Starts one upload per item that has a non-empty path. If any such file is missing, a toast
   * shows and nothing is uploaded.
   */
  private void upload() {
    List<MediaFile> list = reportImageAdapter.getItems();
    for (int i = 0; i < list.size(); i++) {
      if (!TextUtils.isEmpty(list.get(i).getPath()) && !new File(list.get(i).getPath()).exists()) {
        SimplexToast.showShort(mContext, "图片不存在");
        return;
      }
    }
    // The placeholder has no path set, so only real media files are uploaded, one uploadFile call
    // each; the report itself is sent from uploadFile's success callback.
    for (int i = 0; i < list.size(); i++) {
      if (!TextUtils.isEmpty(list.get(i).getPath())) {
        File f = new File(list.get(i).getPath());
        if (f.exists()) {
          uploadFile(f);
        }
      }
    }
  }

  /**
   * The grid count includes the placeholder, so 3 chosen items give a count of 4 and a limit of 10
   * - 4 = 6, keeping the total at 9. The picker is started on the host Activity, so its result
   * reaches this fragment only when that Activity forwards onActivityResult.
   */
  private void initPicker() {
    if (reportImageAdapter != null && reportImageAdapter.getCount() > 0) {
      imgSize = 10 -reportImageAdapter.getCount();
    }
    ImagePicker.getInstance()
        .setTitle("相册与视频")
        .showImage(true)
        .showVideo(true)
        .setMaxCount(imgSize)
        .setImageLoader(new GlideLoader())  //添加图片加载器
        .start((Activity) mContext, REQUEST_SELECT_IMAGES_CODE);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Every result goes to pickImage first so camera and crop results are handled; album results
    // are handled below.
    pickImage.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
      if (resultCode == getActivity().RESULT_OK) {
        List<MediaFile> listMedia = (List<MediaFile>) data.getSerializableExtra("selectItems");
        MediaFile mediaFile = null;
        if (listMedia != null && listMedia.size() > 0) {
         mediaFile= listMedia.get(0);
        }
        // The selected items are appended after the placeholder.
        reportImageAdapter.addAll(listMedia);
        // If the first selected item has a duration (a video), the placeholder is removed so no
        // more items can be added; otherwise addRemove moves it to the end, e.g. [a, b, +, c, d]
        // becomes [a, b, c, d, +].
        if (mediaFile!=null&& mediaFile.getDuration()>0){
          int position = getPosition();
          reportImageAdapter.removeItem(position);
        }else {
          addRemove();
        }
      }
    }
  }

  /**
   * 添加和删除的显示判断
   */
  private void addRemove() {
    // More than nine items means nine media plus the placeholder, so the placeholder is dropped;
    // when it is already absent getPosition returns the count and the bounds check skips the
    // removal. Otherwise it is taken out of its current slot and appended last.
    int position = getPosition();
    if(reportImageAdapter.getCount()>9){
      if (position<reportImageAdapter.getCount()&&reportImageAdapter.getCount()>0) {
        reportImageAdapter.removeItem(position);
      }
    }else{
      reportImageAdapter.removeItem(position);
      reportImageAdapter.addItem(mediaFile);
    }
  }

  /**
   * 添加按钮所在的位置
   */
  private int getPosition() {
    // Returns the index of the first placeholder, or the list size when there is none.
    List<MediaFile> listImg = reportImageAdapter.getItems();
    int index = 0;
    for (MediaFile mediaFile1 : listImg) {
      if (ADD_IMG.equals(mediaFile1.getMime())) {
        break;
      }
      index++;
    }
    return index;
  }

  /**
   * 获取已经添加的图片个数
   */
  private int getListImgSize() {
    // The same scan as getPosition, so it counts the media ahead of the placeholder; this matches
    // the number chosen while the placeholder is last, and counts every item when it is absent.
    List<MediaFile> listImg = reportImageAdapter.getItems();
    int index = 0;
    for (MediaFile mediaFile : listImg) {
      if (ADD_IMG.equals(mediaFile.getMime())) {
        break;
      }
      index++;
    }
    return index;
  }

  private BaseRecyclerAdapter.OnItemClickListener onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(int position, long itemId) {
      // Only the add tile reacts to taps; it opens a fresh CameraDialog whose album choice
      // launches the picker and camera choice starts pickImage.
      String mime = reportImageAdapter.getItem(position).getMime();
      if (ADD_IMG.equals(mime)) {
        dialog= new CameraDialog(mContext);
        dialog.show();
        dialog.setOnClickListener(new CameraDialog.OnItemClickListener() {
          @Override
          public void onClick(View v, CameraDialog.ClickType type) {
            if (type == CameraDialog.ClickType.ALBUM) {
              initPicker();
            } else if (type == CameraDialog.ClickType.CAMERA) {
              pickImage.onTakePhoto();
            }
          }
        });
      }
    }
  };

  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs after every edit and shows the untrimmed content length in the report_number format.
      tvContentNumber.setText(String.format(getResources().getString(R.string.report_number),"" +etContent.getText().length()));

    }
  };

  /**
   * Shows a progress dialog and posts one file; a response that fails to parse shows the server
   * error and leaves result null.
   */
  public void uploadFile(File file) {
    DialogUtil.showProgressDialog(mContext);
    Api.uploadImages(file, new BaseHttpResponseCallback() {
      @Override
      public void onFailure(Call call, IOException e) {
        DialogUtil.dismissDialog();
        HttpUtils.networkAnomaly(mContext);
      }

      @Override
      public void onSuccess(Call call, String response) {
        DialogUtil.dismissDialog();
        ResultBean<ReportResultBean> result = null;
        try {
          Type type = new TypeToken<ResultBean<ReportResultBean>>() {
          }.getType();
          result = (ResultBean<ReportResultBean>) AppOperator.createGson().fromJson(response, type);
        } catch (Exception e) {
          e.printStackTrace();
          HttpUtils.serverException(mContext);
        }
        // Each success increments the counter and appends the URL plus a comma, so three files end
        // as "u1,u2,u3," in the order responses arrive; the third success triggers the report.
        if (result != null && HttpUtils.validate(mContext, result.getCode()) && result.getData() != null) {
          tagFileUploadIndex++;
          anner += result.getData().getUrl() + ",";
          if (tagFileUploadIndex == getListImgSize()) {
          // The fields are read again at this moment, so the values sent are those present when
          // the last upload returns.
          final String title =etTitle.getText().toString().trim();
          final String content = etContent.getText().toString().trim();
          final  String mobile=etPhone.getText().toString().trim();
          brokeCommit(title,content,mobile,anner);
          }
        } else if (result!=null&&result.getCode().equals("9001")){
          // 9001 不提示
        } else if (result!=null){
          SimplexToast.showShort(mContext, result.getMsg() + "");
        }
      }

      @Override
      public void onError(Call call, Response response) {
        super.onError(call, response);
        DialogUtil.dismissDialog();
        HttpUtils.serverException(mContext);
      }
    });

  }
  /**
   * Set by the host through setOnListenerCallback; called after a successful submission.
   */
  private   OnListenerCallback mOnListenerCallback;
  /**
   * Comma-terminated list of uploaded image URLs for the current submission, cleared in commit and
   * after success.
   */
  private   String anner;
  /**
   * On a valid response the fields and grid are cleared, the callback is told to go to tab 1, the
   * upload state is reset and the placeholder is appended again so the grid shows the add tile.
   */
  private void brokeCommit( String title, String conten, String mobile, String url) {
    Api.addBroke(title, conten, mobile, url, new BaseHttpResponseCallback() {
      @Override
      public void onFailure(Call call, IOException e) {
        DialogUtil.dismissDialog();
        HttpUtils.networkAnomaly(mContext);
      }

      @Override
      public void onSuccess(Call call, String response) {
        DialogUtil.dismissDialog();
        ResultBean<String> resultBean = null;
        try {
          Type type = new TypeToken<ResultBean<String>>() {
          }.getType();
          resultBean = (ResultBean<String>) AppOperator.createGson().fromJson(response, type);
        } catch (Exception e) {
          e.printStackTrace();
          HttpUtils.serverException(mContext);
        }
        if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
          etTitle.setText("");
          etContent.setText("");
          etPhone.setText("");
          reportImageAdapter.clear();
          if (mOnListenerCallback!=null){
            mOnListenerCallback.setTabIndex(1);
          }
          anner="";
          tagFileUploadIndex=0;
          reportImageAdapter.addItem(mediaFile);
        }

      }

      @Override
      public void onError(Call call, Response response) {
        super.onError(call, response);
        HttpUtils.serverException(mContext);
      }
    });
  }
  public void setOnListenerCallback(OnListenerCallback mOnListenerCallback) {
    this.mOnListenerCallback = mOnListenerCallback;
  }

  /**
   * Lets the host react to a submitted report; this fragment always passes 1.
   */
  public interface OnListenerCallback {
    void setTabIndex(int index);
  }
}
