/*
 * Runs a floating overlay player that reads an article's yuyin_content aloud through the iFlytek
 * SpeechSynthesizer, with a spinning cover image and a control strip that can slide out of view.
 * setData has to come first, because togglePlay does nothing but show a toast while that content
 * is empty. The first tap creates the synthesizer, and onInit then configures it and calls
 * startSpeech; later taps call startSpeech directly. startSpeech branches on playState: it adds
 * the window and starts on 0, pauses on 1, resumes on 2 and restarts otherwise. Synthesizer
 * callbacks update playState, the icons, the rotation and the StateListener, and the close button
 * resets everything and removes the window.
 */
package com.jaltalor.jinantimes.views.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DetailStatusResponseModel
import com.jaltalor.jinantimes.views.view.RoundsImageView
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import kotlin.jvm.JvmStatic

/**
 * Single floating player window that reads the current article aloud and receives the
 * synthesizer's init and playback callbacks; onForeground and onBackground show or hide it.
 */
@SuppressLint("ObjectAnimatorBinding", "StaticFieldLeak")
class WindowFloat(applicationContext: Context) : FrameLayout(applicationContext), InitListener,
                                                 SynthesizerListener,
                                                 Utils.OnAppStatusChangedListener {

 /**
  * True from the moment the slide-out animation starts, meaning the control strip is hidden to the
  * left. False from the moment the slide-in animation starts.
  */
 private var docked: Boolean = false
 private val context: Context = applicationContext
 /**
  * Cleared while either slide animation runs, so cover taps are ignored until it ends. The init
  * block sets it to true.
  */
 private var clickable: Boolean = false
 private var slideOutAnimator: ObjectAnimator? = null
 private var slideInAnimator: ObjectAnimator? = null
 /**
  * Measured width of the control strip, in pixels. The slide-out animation moves the strip left by
  * exactly this much.
  */
 private var slideDistance: Int = 0
 private var synthesizer: SpeechSynthesizer? = null
 private var coverImage: ImageView? = null
 private var playIcon: ImageView? = null
 /**
  * Spins the cover image while speech plays. It is paused and resumed with playback, and cancelled
  * on completion, on close or when the article changes.
  */
 private var rotateAnimator: ObjectAnimator? = null
 //播放状态
 private var playState: Int = 0
 /**
  * Records whether playback was running when the app went to the background, so that onForeground
  * resumes only in that case.
  */
 private var pausedInBackground: Boolean = false
 private var detail: DetailStatusResponseModel? = null
 private var windowManager: WindowManager? = null
 /**
  * Raw screen Y at ACTION_DOWN. Each later move measures the drag from this point.
  */
 private var touchStartY: Float = 0f
 /**
  * The window params used when the window was added. Dragging edits and reapplies them. They stay
  * null until startSpeech attaches the window, so drags before then move nothing.
  */
 private var layoutParams: WindowManager.LayoutParams? = null


 /**
  * Receives playState after each synthesizer callback and after setData resets playback for a
  * different article.
  */
 interface StateListener {
  /**
   * @param state 播放状态 0 默认 1 播放中 2 暂停中 3 播放完成
   */
  fun onStateChanged(state: Int)
 }

 private var listener: StateListener? = null
 fun getListener(): StateListener? {
  return listener
 }

 companion object {

  /**
   * Returns the one shared instance. The context only matters on the first call, and later calls
   * ignore it.
   */
  @JvmStatic
  fun getOrCreate(context: Context): WindowFloat {
   var sInstance = WindowFloat.instance
   if (sInstance == null) {
    sInstance = WindowFloat(context);
    WindowFloat.instance = sInstance
   }
   return sInstance
  }


  @SuppressLint("StaticFieldLeak")
  private var instance: WindowFloat? = null

  private fun setEnabledFlag(windowFloat: WindowFloat, enable: Boolean) {
   windowFloat.clickable = enable;
  }

  private fun setDocked(windowFloat: WindowFloat, enable: Boolean) {
   windowFloat.docked = enable;
  }

  /**
   * Runs through post(), after layout, so measuredWidth is known. For example, a strip 300px wide
   * slides from translationX 0 to -300 over 1s.
   */
  private fun initSlideAnimators(windowFloat: WindowFloat, view: LinearLayout) {
   windowFloat.slideDistance = view.measuredWidth
   val animatorOut =
    ObjectAnimator.ofFloat(view, "translationX", 0f, -windowFloat.slideDistance.toFloat())
   animatorOut.duration = 1000;
   animatorOut.addListener(object : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
     WindowFloat.setDocked(windowFloat, true);
     WindowFloat.setEnabledFlag(windowFloat, false);
    }

    override fun onAnimationEnd(animation: Animator?) {
     WindowFloat.setEnabledFlag(windowFloat, true);
    }
   })
   windowFloat.slideOutAnimator = animatorOut
   val animatorIn =
    ObjectAnimator.ofFloat(view, "translationX", 0f)
   animatorIn.duration = 1000;
   animatorIn.addListener(object : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
     WindowFloat.setDocked(windowFloat, false);
     WindowFloat.setEnabledFlag(windowFloat, false);
    }

    override fun onAnimationEnd(animation: Animator?) {
     WindowFloat.setEnabledFlag(windowFloat, true);
    }
   })
   windowFloat.slideInAnimator = animatorIn
  }

  private fun onPlayClick(windowFloat: WindowFloat, view: View?) {
   windowFloat.togglePlay()
  }

  /**
   * Toggles the strip: slides it back in when docked and out otherwise, but only while no slide is
   * in progress.
   */
  private fun onCoverClick(windowFloat: WindowFloat, view: View?) {
   if (!windowFloat.clickable) {
    return
   }
   if (windowFloat.docked)
     windowFloat.slideInAnimator?.start()
   else
    windowFloat.slideOutAnimator?.start()
  }

  /**
   * Resetting playState to 0 matters: after removeView the view has no parent, so the next
   * startSpeech adds the window again and starts from the beginning.
   */
  private fun onCloseClick(windowFloat: WindowFloat, view: View?) {
   windowFloat.playState = 0
   windowFloat.rotateAnimator?.cancel()
   AppUtils.unregisterAppStatusChangedListener(windowFloat)
   windowFloat.synthesizer?.stopSpeaking()
   windowFloat.windowManager?.removeView(windowFloat)
  }


  /**
   * 检查是否有悬浮窗权限
   *
   * @return true:有权限 false:没有权限
   */
  @JvmStatic
  fun checkOverlayPermission(context: Context): Boolean {
   // Overlay permission is a runtime setting only from API 23 on.
   if (Build.VERSION.SDK_INT < 23) {
    //6.0 以前无需检查悬浮窗权限
    return true
   }
   // Returns false right after showing the prompt. The result does not reflect what the user
   // chooses, so callers must check again later.
   if (!Settings.canDrawOverlays(context)) {
    //弹窗引导用户去开启权限
    val dialogConfirm = DialogConfirm(context);
    dialogConfirm.setConfirmText("去开启")
    dialogConfirm.setCancelText("取消")
    dialogConfirm.setIntroText("请开启悬浮窗权限，用于显示语音播放器");
    dialogConfirm.setConfirmListener(OverlayPermissionCallback(context))
    dialogConfirm.show()
    return false
   }
   return true
  }

  /**
   * Opens the system overlay-permission screen for this app's package.
   */
  class OverlayPermissionCallback(private val context: Context) :
    DialogConfirm.OnConfirmListener {
   override fun onConfirm() {
    val intent =
       Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:" + context.packageName)
       )
    //获取权限
    context.startActivity(intent)
   }
  }
 }

 /**
  * Acts only when the window is hidden. Speech resumes only if onBackground found it playing.
  */
 override fun onForeground(activity: Activity?) {
  if (visibility != View.VISIBLE) {
   visibility = View.VISIBLE
   if (pausedInBackground) synthesizer?.resumeSpeaking()
   pausedInBackground = false
  }
 }

 /**
  * Records whether speech was playing (state 1) before pausing. pauseSpeaking is called in every
  * case.
  */
 override fun onBackground(activity: Activity?) {
  if (View.GONE != visibility) {
   visibility = View.GONE
   pausedInBackground = playState == 1
   synthesizer?.pauseSpeaking()
  }
 }

 private fun resolveColor(colorId: Int): Int {
  return context.resources.getColor(colorId);
 }

 private fun resolveDimen(dimenId: Int): Int {
  return context.resources.getDimensionPixelSize(dimenId)
 }

 /**
  * Because of FLAG_WATCH_OUTSIDE_TOUCH, taps outside the window arrive as ACTION_OUTSIDE. These
  * collapse the strip if it is showing and are consumed.
  */
 override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
  //点击窗口外部时收起控制区
  if (ev?.action == MotionEvent.ACTION_OUTSIDE&&!docked) {
   slideOutAnimator?.start()
   return true
  }
  if (ev?.action == MotionEvent.ACTION_DOWN) {
   touchStartY = ev.rawY
  } else if (ev?.action == MotionEvent.ACTION_MOVE) {
   val moveY: Float = ev.rawY - touchStartY
   // Moves within the touch slop fall through to super, so taps still reach the buttons and the
   // cover.
   if (Math.abs(moveY) > ViewConfiguration.get(context).scaledTouchSlop) {
    layoutParams?.apply {
     val originY = y
     // touchStartY + moveY is the current rawY, so y = rawY - 50dp. For example, rawY 900 with
     // dp_50 = 150px gives y 750. The update only happens while rawY is at least
     // BarUtils.getStatusBarHeight().
     if (ev.rawY >= BarUtils.getStatusBarHeight()) {
      y = (touchStartY + moveY - this@WindowFloat.resources.getDimensionPixelOffset(R.dimen.dp_50)).toInt()
     }
     // Dragging is vertical only; the window stays pinned to the left edge.
     x = 0
     windowManager?.updateViewLayout(this@WindowFloat, this)
    }
    // A drag move returns here without calling super, so the child views do not receive it.
    return false
   }
  }
  return super.dispatchTouchEvent(ev)

 }


 /**
  * On failure, the synthesizer is destroyed and set to null, so the next togglePlay creates a new
  * one. On success, it is configured and speech starts straight away, so the first tap both
  * creates and plays.
  */
 override fun onInit(p0: Int) {
  if (p0 != ErrorCode.SUCCESS) {
   synthesizer?.destroy()
   synthesizer = null
   ToastUtils.showShort("语音播报控件初始化失败,请重试");
  } else {
   // 清空参数
   synthesizer?.setParameter(SpeechConstant.PARAMS, null)
   // 设置在线合成引擎
   synthesizer?.setParameter(
    SpeechConstant.ENGINE_TYPE,
    SpeechConstant.TYPE_CLOUD
   )
   // 设置发音人为小燕
   synthesizer?.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan")
   // 设置合成语速
   synthesizer?.setParameter(SpeechConstant.SPEED, "50")
   // 设置合成音调
   synthesizer?.setParameter(SpeechConstant.PITCH, "50")
   // 设置合成音量
   synthesizer?.setParameter(SpeechConstant.VOLUME, "50")
   // 设置播放器音频流类型
   synthesizer?.setParameter(SpeechConstant.STREAM_TYPE, "3")
   // 设置播放合成音频打断音乐播放
   synthesizer?.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true")

   // 设置音频保存格式和路径
   synthesizer?.setParameter(
    SpeechConstant.AUDIO_FORMAT,
    "pcm"
   )
   synthesizer?.setParameter(
    SpeechConstant.TTS_AUDIO_PATH,
    Environment.getExternalStorageDirectory().toString() + "/msc/tts.pcm"
   )
   // The first tap's actual start happens here, once initialisation has succeeded.
   startSpeech()
  }
 }

 /**
  * An error drops playState to 0 and shows the error text. Normal completion sets 3 and resets the
  * cover's rotation. Both cases stop the spin and notify the listener.
  */
 override fun onCompleted(p0: SpeechError?) {
  rotateAnimator?.cancel();
  playIcon?.isSelected = false;
  if (p0 != null) {
   playState = 0;
   ToastUtils.showShort(p0.getPlainDescription(true));
  } else {
   playState = 3;
   ToastUtils.showShort("播放完成")
   coverImage?.apply {
    rotation = 0f;
    isSelected = false;
   }

  }
  listener?.onStateChanged(playState)
 }

 override fun onBufferProgress(p0: Int, p1: Int, p2: Int, p3: String?) {

 }

 /**
  * start() runs the rotation from 0°, while onSpeakResumed continues it from where it paused.
  */
 override fun onSpeakBegin() {
  playState = 1
  playIcon?.isSelected = true
  rotateAnimator?.start()
  listener?.onStateChanged(playState)
 }

 /**
  * State 2 makes the next startSpeech call resumeSpeaking.
  */
 override fun onSpeakPaused() {
  playState = 2
  playIcon?.isSelected = false
  rotateAnimator?.pause()
  listener?.onStateChanged(playState)
 }

 override fun onSpeakResumed() {
  playState = 1
  playIcon?.isSelected = true
  rotateAnimator?.resume()
  listener?.onStateChanged(playState)
 }

 override fun onSpeakProgress(p0: Int, p1: Int, p2: Int) {

 }

 override fun onEvent(p0: Int, p1: Int, p2: Int, p3: Bundle?) {

 }

 /**
  * Builds the view tree. The control strip is added before the cover frame, so the cover is drawn
  * on top. The strip's 80dp left padding places its buttons to the right of the 70dp-wide cover
  * frame.
  */
 init {
  //默认可以点击
  clickable = true;
  //外部透明
  setBackgroundColor(Color.TRANSPARENT)
  //宽度自适应，高50dp
  val layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                      resolveDimen(R.dimen.dp_50));
  setLayoutParams(layoutParams)

  val controlLayout = LinearLayout(applicationContext);
  controlLayout.setGravity(Gravity.CENTER_VERTICAL)
  controlLayout.setPadding(resolveDimen(R.dimen.dp_80), 0, 0, 0)
  val layoutParamsSpeak: ViewGroup.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                           resolveDimen(R.dimen.dp_50));
  controlLayout.setLayoutParams(layoutParamsSpeak)

  val controlBg = GradientDrawable();
  //控制区的圆角
  controlBg.setColor(resolveColor(R.color.sound_bg))
  // Eight values give x/y radius pairs for the top-left, top-right, bottom-right and bottom-left
  // corners. Only the right corners are rounded, and 25dp is half the 50dp height, so the right
  // end is a semicircle.
  controlBg.cornerRadii = floatArrayOf(
   //左上右上 右下 左下
   0f, 0f, resolveDimen(R.dimen.dp_25).toFloat(), resolveDimen(R.dimen.dp_25).toFloat(),
   resolveDimen(R.dimen.dp_25).toFloat(), resolveDimen(R.dimen.dp_25).toFloat(), 0f, 0f,
  )
  controlLayout.background = controlBg;

  //播放按钮
  playIcon = ImageView(applicationContext);
  playIcon?.setImageResource(R.drawable.sel_play_sound)
  playIcon?.layoutParams = LinearLayout.LayoutParams(
   resolveDimen(R.dimen.dp_20), resolveDimen(R.dimen.dp_20)
  )
  // Clicks are routed through the companion's static handlers, which receive this instance.
  playIcon?.setOnClickListener { p0 -> WindowFloat.onPlayClick(this, p0) }
  controlLayout.addView(playIcon)

  //分割线
  val line = ImageView(applicationContext);
  line.setImageResource(R.mipmap.sound_play_line);
  line.setScaleType(ImageView.ScaleType.FIT_XY);
  val lineParams = LinearLayout.LayoutParams(
   resolveDimen(R.dimen.dp_1), resolveDimen(R.dimen.dp_20)
  )
  lineParams.setMarginStart(resolveDimen(R.dimen.dp_15));
  line.layoutParams = lineParams
  controlLayout.addView(line)

  //关闭按钮
  val closeIcon = ImageView(applicationContext);
  closeIcon.setImageResource(R.mipmap.sound_play_close)
  val closeParams = LinearLayout.LayoutParams(
   resolveDimen(R.dimen.dp_20), resolveDimen(R.dimen.dp_20)
  )
  closeParams.setMarginStart(resolveDimen(R.dimen.dp_15));
  closeParams.setMarginEnd(resolveDimen(R.dimen.dp_15));
  closeIcon.layoutParams = closeParams
  closeIcon.setOnClickListener { p0 -> WindowFloat.onCloseClick(this, p0) }
  controlLayout.addView(closeIcon)

  //当控制区域被填充时，计算其宽度
  controlLayout.post(Runnable { WindowFloat.initSlideAnimators(this, controlLayout) })

  // Added before the cover frame, so the cover frame overlaps the strip's left end.
  addView(controlLayout);

  //图标
  val coverFrame = FrameLayout(applicationContext);
  coverFrame.setPadding(resolveDimen(R.dimen.dp_20), 0, 0, 0)
  val coverParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(resolveDimen(R.dimen.dp_70),
                                                                     resolveDimen(R.dimen.dp_50));
  coverFrame.setLayoutParams(coverParams)

  val coverBg = GradientDrawable();
  //图标区的圆角
  coverBg.setColor(resolveColor(R.color.sound_bg))
  coverBg.cornerRadii = floatArrayOf(
   //左上右上 右下 左下
   0f, 0f, resolveDimen(R.dimen.dp_25).toFloat(), resolveDimen(R.dimen.dp_25).toFloat(),
   resolveDimen(R.dimen.dp_25).toFloat(), resolveDimen(R.dimen.dp_25).toFloat(), 0f, 0f,
  )

  coverFrame.background = coverBg;

  val imageView = RoundsImageView(applicationContext)
  imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
  val imageViewParams = LayoutParams(resolveDimen(R.dimen.dp_40), resolveDimen(R.dimen.dp_40))
  imageViewParams.gravity = Gravity.CENTER
  imageView.layoutParams = imageViewParams
  imageView.setOnClickListener { p0 -> WindowFloat.onCoverClick(this, p0) }
  coverImage = imageView;
  // One full turn every 3.5s, repeated until cancelled or paused.
  rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
   duration = 3500
   repeatCount = ValueAnimator.INFINITE
   repeatMode = ValueAnimator.RESTART
  }
  coverFrame.addView(coverImage)
  addView(coverFrame)
 }


 /**
  * The cover image and the app-status listener are set up on every call, whatever the branch.
  */
 private fun startSpeech() {
  ImageLoader.loadSized(coverImage, detail?.news?.thumb, R.mipmap.index_placeholder_zheng)
  AppUtils.registerAppStatusChangedListener(this)
  when (playState) {
   0 -> {
    // The window is added only when the view is not already attached. For example, after an error
    // leaves playState at 0 but the window still showing, it just starts speaking again.
    if (parent == null) {
     windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
     if (windowManager != null) {
      val params = WindowManager.LayoutParams()
      params.apply {
       // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
       // TYPE_SYSTEM_ALERT.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
       } else {
        type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
       }
       format = PixelFormat.TRANSLUCENT
       // NOT_TOUCH_MODAL lets touches outside the window reach the app below. WATCH_OUTSIDE_TOUCH
       // supplies the ACTION_OUTSIDE events handled in dispatchTouchEvent. NOT_FOCUSABLE leaves
       // key focus with the app.
       flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
               WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
               WindowManager.LayoutParams.FLAG_FULLSCREEN or
               WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
               WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
       gravity = Gravity.START or Gravity.TOP
       width = ViewGroup.LayoutParams.WRAP_CONTENT
       height = ViewGroup.LayoutParams.WRAP_CONTENT
       x = 0
       // Starts near mid-screen. For example, a 2000px display gives
       // 1000 - BarUtils.getStatusBarHeight().
       y =
        this@WindowFloat.context.getResources().getDisplayMetrics().heightPixels / 2 - BarUtils.getStatusBarHeight()
      }
      // Kept so that dragging can change y and reapply it.
      layoutParams = params
      windowManager?.addView(this, params)
     }
    }
    synthesizer?.startSpeaking(detail?.more?.yuyin_content, this)

   }
   1 -> {

    // State 1 means speaking, so a tap pauses. onSpeakPaused then sets state 2.
    synthesizer?.pauseSpeaking()
   }
   2 -> {

    // State 2 means paused, so a tap resumes. onSpeakResumed then sets state 1.
    synthesizer?.resumeSpeaking()
   }
   else -> {
    // Any other state, such as 3 after completion, restarts the text from the beginning in the
    // already-attached window.
    synthesizer?.startSpeaking(detail?.more?.yuyin_content, this)
   }
  }


 }

 /**
  * Entry point for the play button. The first tap only creates the synthesizer, with this as its
  * init listener, and speech starts in onInit. Later taps go straight to startSpeech.
  */
 fun togglePlay() {
  if (TextUtils.isEmpty(detail?.more?.yuyin_content)) {
   ToastUtils.showShort("语音播报数据出错,请联系管理员")
   return
  }
  if (synthesizer == null) {
   synthesizer = SpeechSynthesizer.createSynthesizer(context, this);
  } else {
   startSpeech();
  }
 }

 /**
  * Playback is reset only when a synthesizer exists and the news id differs. For example,
  * switching from id 5 to id 7 stops speech, returns playState to 0 and notifies the listener,
  * while passing id 5 again keeps playing. The new data is stored in every case.
  */
 fun setData(data: DetailStatusResponseModel?) {
  if (synthesizer != null) {
   if (data?.news?.id != detail?.news?.id) {
    synthesizer?.stopSpeaking();
    playState = 0;
    rotateAnimator?.cancel()
    coverImage?.rotation = 0f
    playIcon?.isSelected = false
    listener?.onStateChanged(playState)
   }
  }
  detail = data;
 }

 fun setListener(p: StateListener?) {
  this.listener = p;
 }

}
