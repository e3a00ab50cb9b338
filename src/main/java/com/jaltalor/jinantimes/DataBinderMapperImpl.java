/*
 * Maps layout resource ids and view tags to the binding classes for this app's 64 layouts, and
 * maps a small set of binding-variable ids to names. A static SparseIntArray turns each R.layout
 * id into a dense local number from 1 to 64. getDataBinder switches on that number, checks the
 * root view's tag against the one string expected for that layout, and builds the matching binding
 * from the component and the view. getLayoutId works the other way, from a tag string back to the
 * R.layout id, through a HashMap keyed by the same tag strings, and convertBrIdToString reads
 * names from a SparseArray of eight entries. All three tables are filled in static initializers
 * and only read afterwards, and collectDependencies returns one more mapper from the library's
 * base-adapters package.
 */
package com.jaltalor.jinantimes;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltalor.jinantimes.databinding.ActivityHomeBindingImpl;
import com.jaltalor.jinantimes.databinding.ActivityImgShowBindingImpl;
import com.jaltalor.jinantimes.databinding.ActivitySplashBindingImpl;
import com.jaltalor.jinantimes.databinding.ActivityWelcomeBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentBaseListBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentBaseListNBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentChannelManageBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentDetailInteractionBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentDetailWebNewBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyDeployBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyDeployHeaderBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyGovernmentHeaderBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyMapBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyProvideHelpBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentEmergencyWantHelpBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentFirstPageBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentFirstPageMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentHornAllLayoutBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentHornGroupListBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentHornMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentHornMoveInMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentInteractionPagerBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentInteractionTopicDetailBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentLocalNewsMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentLocalNewsPagerBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineBindPhoneBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineCommentMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineEditContentBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineEditMeBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineEditPhoneBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineFeedBackBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineLoginBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMinePrivacyBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMineSetBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentMoreMenuBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentNewsChildPagerBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentNoticeBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentOuturlWebBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentPicsDetailBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentProvinceListBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentSearchBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentSearchKeywordBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentSpecialMainBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentTopicContentBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentTopicDetailBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentVideoLiveBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentVideoMainPagerBindingImpl;
import com.jaltalor.jinantimes.databinding.FragmentVideoPlayBindingImpl;
import com.jaltalor.jinantimes.databinding.HeaderCommentDetailBindingImpl;
import com.jaltalor.jinantimes.databinding.HeaderLayoutTopicContentBindingImpl;
import com.jaltalor.jinantimes.databinding.ItemChannelAllBindingImpl;
import com.jaltalor.jinantimes.databinding.ItemChannelMineBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutBannerBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutChildCatsBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutDetailwebHeaderBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutFlipperBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutNewsDetailFooterBindingImpl;
import com.jaltalor.jinantimes.databinding.LayoutTopNewsBindingImpl;
import com.jaltalor.jinantimes.databinding.ToolbarBindingImpl;
import com.jaltalor.jinantimes.databinding.ToolbarMineBindingImpl;
import com.jaltalor.jinantimes.databinding.ToolbarNormalBindingImpl;
import com.jaltalor.jinantimes.databinding.ViewDialogFragmentSelectPositionBindingImpl;
import com.jaltalor.jinantimes.databinding.ViewDialogFragmentSelectTopicsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table here is static and no instance fields exist, so any number of instances of
 * this mapper give identical answers, and each override is a plain table lookup or a dispatch on
 * one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key; getDataBinder
   * reads 0 as a layout this mapper does not know and returns null, so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  /**
   * These constants are used only as keys in INTERNAL_LAYOUT_ID_LOOKUP and as case labels in the
   * first getDataBinder; they must stay distinct and positive, but their order has no effect on
   * any lookup.
   */
  private static final int LAYOUT_ACTIVITYIMGSHOW = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYWELCOME = 4;

  /**
   * Numbers 5 and 6 belong to two separate layouts, fragment_base_list and fragment_base_list_n,
   * whose tags differ only by the _n before _0, so each case accepts exactly one of them.
   */
  private static final int LAYOUT_FRAGMENTBASELIST = 5;

  private static final int LAYOUT_FRAGMENTBASELISTN = 6;

  private static final int LAYOUT_FRAGMENTCHANNELMANAGE = 7;

  private static final int LAYOUT_FRAGMENTDETAILINTERACTION = 8;

  private static final int LAYOUT_FRAGMENTDETAILWEBNEW = 9;

  /**
   * The emergency layouts take the consecutive numbers 10 to 15; a new layout needs an unused
   * value, because duplicate case labels in the switch would not compile.
   */
  private static final int LAYOUT_FRAGMENTEMERGENCYDEPLOY = 10;

  private static final int LAYOUT_FRAGMENTEMERGENCYDEPLOYHEADER = 11;

  private static final int LAYOUT_FRAGMENTEMERGENCYGOVERNMENTHEADER = 12;

  private static final int LAYOUT_FRAGMENTEMERGENCYMAP = 13;

  private static final int LAYOUT_FRAGMENTEMERGENCYPROVIDEHELP = 14;

  private static final int LAYOUT_FRAGMENTEMERGENCYWANTHELP = 15;

  private static final int LAYOUT_FRAGMENTFIRSTPAGE = 16;

  private static final int LAYOUT_FRAGMENTFIRSTPAGEMAIN = 17;

  private static final int LAYOUT_FRAGMENTHORNALLLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTHORNGROUPLIST = 19;

  private static final int LAYOUT_FRAGMENTHORNMAIN = 20;

  private static final int LAYOUT_FRAGMENTHORNMOVEINMAIN = 21;

  private static final int LAYOUT_FRAGMENTINTERACTIONPAGER = 22;

  private static final int LAYOUT_FRAGMENTINTERACTIONTOPICDETAIL = 23;

  private static final int LAYOUT_FRAGMENTLOCALNEWSMAIN = 24;

  private static final int LAYOUT_FRAGMENTLOCALNEWSPAGER = 25;

  /**
   * Number 26 starts a run of ten mine layouts that ends at 35, and each has its own case and its
   * own binding class.
   */
  private static final int LAYOUT_FRAGMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTMINEBINDPHONE = 27;

  private static final int LAYOUT_FRAGMENTMINECOMMENTMAIN = 28;

  private static final int LAYOUT_FRAGMENTMINEEDITCONTENT = 29;

  private static final int LAYOUT_FRAGMENTMINEEDITME = 30;

  private static final int LAYOUT_FRAGMENTMINEEDITPHONE = 31;

  private static final int LAYOUT_FRAGMENTMINEFEEDBACK = 32;

  private static final int LAYOUT_FRAGMENTMINELOGIN = 33;

  private static final int LAYOUT_FRAGMENTMINEPRIVACY = 34;

  private static final int LAYOUT_FRAGMENTMINESET = 35;

  private static final int LAYOUT_FRAGMENTMOREMENU = 36;

  private static final int LAYOUT_FRAGMENTNEWSCHILDPAGER = 37;

  private static final int LAYOUT_FRAGMENTNOTICE = 38;

  private static final int LAYOUT_FRAGMENTOUTURLWEB = 39;

  private static final int LAYOUT_FRAGMENTPICSDETAIL = 40;

  private static final int LAYOUT_FRAGMENTPROVINCELIST = 41;

  private static final int LAYOUT_FRAGMENTSEARCH = 42;

  private static final int LAYOUT_FRAGMENTSEARCHKEYWORD = 43;

  private static final int LAYOUT_FRAGMENTSPECIALMAIN = 44;

  private static final int LAYOUT_FRAGMENTTOPICCONTENT = 45;

  private static final int LAYOUT_FRAGMENTTOPICDETAIL = 46;

  private static final int LAYOUT_FRAGMENTVIDEOLIVE = 47;

  private static final int LAYOUT_FRAGMENTVIDEOMAINPAGER = 48;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 49;

  private static final int LAYOUT_HEADERCOMMENTDETAIL = 50;

  private static final int LAYOUT_HEADERLAYOUTTOPICCONTENT = 51;

  private static final int LAYOUT_ITEMCHANNELALL = 52;

  private static final int LAYOUT_ITEMCHANNELMINE = 53;

  private static final int LAYOUT_LAYOUTBANNER = 54;

  private static final int LAYOUT_LAYOUTCHILDCATS = 55;

  private static final int LAYOUT_LAYOUTDETAILWEBHEADER = 56;

  private static final int LAYOUT_LAYOUTFLIPPER = 57;

  private static final int LAYOUT_LAYOUTNEWSDETAILFOOTER = 58;

  private static final int LAYOUT_LAYOUTTOPNEWS = 59;

  /**
   * LAYOUT_TOOLBAR pairs with the resource named toolbar_, whose trailing underscore carries into
   * its expected tag as layout/toolbar__0.
   */
  private static final int LAYOUT_TOOLBAR = 60;

  private static final int LAYOUT_TOOLBARMINE = 61;

  private static final int LAYOUT_TOOLBARNORMAL = 62;

  private static final int LAYOUT_VIEWDIALOGFRAGMENTSELECTPOSITION = 63;

  /**
   * 64 is both the highest number and the count of layouts, matching the capacity hints given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWDIALOGFRAGMENTSELECTTOPICS = 64;

  /**
   * Translates R.layout resource ids into the compact numbers above, so that the switch in
   * getDataBinder can use small constant case labels; both getDataBinder overloads read it, and it
   * holds 64 entries once the static block has run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it; each put pairs one layout with one constant, and a
    // layout left out here is never bound, because its lookup gives 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_show, LAYOUT_ACTIVITYIMGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list_n, LAYOUT_FRAGMENTBASELISTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_manage, LAYOUT_FRAGMENTCHANNELMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_interaction, LAYOUT_FRAGMENTDETAILINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_web_new, LAYOUT_FRAGMENTDETAILWEBNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_deploy, LAYOUT_FRAGMENTEMERGENCYDEPLOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_deploy_header, LAYOUT_FRAGMENTEMERGENCYDEPLOYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_government_header, LAYOUT_FRAGMENTEMERGENCYGOVERNMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_map, LAYOUT_FRAGMENTEMERGENCYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_provide_help, LAYOUT_FRAGMENTEMERGENCYPROVIDEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_want_help, LAYOUT_FRAGMENTEMERGENCYWANTHELP);
    // fragment_first_page and fragment_first_page_main map to 16 and 17; keys are exact resource
    // ids, so the shared name prefix has no effect on the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_page, LAYOUT_FRAGMENTFIRSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_page_main, LAYOUT_FRAGMENTFIRSTPAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horn_all_layout, LAYOUT_FRAGMENTHORNALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horn_group_list, LAYOUT_FRAGMENTHORNGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horn_main, LAYOUT_FRAGMENTHORNMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_horn_move_in_main, LAYOUT_FRAGMENTHORNMOVEINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interaction_pager, LAYOUT_FRAGMENTINTERACTIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interaction_topic_detail, LAYOUT_FRAGMENTINTERACTIONTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_news_main, LAYOUT_FRAGMENTLOCALNEWSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_news_pager, LAYOUT_FRAGMENTLOCALNEWSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_bind_phone, LAYOUT_FRAGMENTMINEBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_comment_main, LAYOUT_FRAGMENTMINECOMMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_edit_content, LAYOUT_FRAGMENTMINEEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_edit_me, LAYOUT_FRAGMENTMINEEDITME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_edit_phone, LAYOUT_FRAGMENTMINEEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_feed_back, LAYOUT_FRAGMENTMINEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_login, LAYOUT_FRAGMENTMINELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_privacy, LAYOUT_FRAGMENTMINEPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_set, LAYOUT_FRAGMENTMINESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_menu, LAYOUT_FRAGMENTMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_child_pager, LAYOUT_FRAGMENTNEWSCHILDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outurl_web, LAYOUT_FRAGMENTOUTURLWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pics_detail, LAYOUT_FRAGMENTPICSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_province_list, LAYOUT_FRAGMENTPROVINCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_keyword, LAYOUT_FRAGMENTSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_main, LAYOUT_FRAGMENTSPECIALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_content, LAYOUT_FRAGMENTTOPICCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_detail, LAYOUT_FRAGMENTTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_live, LAYOUT_FRAGMENTVIDEOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_main_pager, LAYOUT_FRAGMENTVIDEOMAINPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_comment_detail, LAYOUT_HEADERCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_topic_content, LAYOUT_HEADERLAYOUTTOPICCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_all, LAYOUT_ITEMCHANNELALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_mine, LAYOUT_ITEMCHANNELMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner, LAYOUT_LAYOUTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_child_cats, LAYOUT_LAYOUTCHILDCATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detailweb_header, LAYOUT_LAYOUTDETAILWEBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flipper, LAYOUT_LAYOUTFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_detail_footer, LAYOUT_LAYOUTNEWSDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_news, LAYOUT_LAYOUTTOPNEWS);
    // The R.layout field and the tag strings both derive from the layout's file name, so renaming
    // toolbar_ means changing this line, the LAYOUT_TOOLBAR case and its key in
    // InnerLayoutIdLookup together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_mine, LAYOUT_TOOLBARMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_normal, LAYOUT_TOOLBARNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_fragment_select_position, LAYOUT_VIEWDIALOGFRAGMENTSELECTPOSITION);
    // This is the last of 64 puts; SparseIntArray keeps its keys sorted and finds them by binary
    // search, so the insertion order here does not change any result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_fragment_select_topics, LAYOUT_VIEWDIALOGFRAGMENTSELECTTOPICS);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of the 64
   * layouts known here. Worked case: R.layout.activity_home gives local number 1, the view's tag
   * must be the string layout/activity_home_0, and the result is a fresh
   * ActivityHomeBindingImpl(component, view); the same layoutId with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 from SparseIntArray.get, which fails the next test and sends control
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so an untagged view from an unrelated layout returns
    // null here instead of raising an error.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; view is dereferenced before any check, so it
      // must be non-null whenever the layout is known.
      final Object tag = view.getTag();
      // A known layout with a null tag stops with RuntimeException instead of returning null, so
      // callers can tell a missing tag apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against one literal, so a match must be exact,
      // trailing _0 included; a tag that is not a String, or is the string for another layout,
      // reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // This literal is the same key that InnerLayoutIdLookup maps to R.layout.activity_home,
          // which keeps getLayoutId and this method consistent; the two must change together.
          if ("layout/activity_home_0".equals(tag)) {
            // The binding constructor gets the component and the view unchanged; this mapper does
            // no further setup and keeps no reference to the new binding.
            return new ActivityHomeBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names another layout, for example a
          // view inflated from activity_splash passed with R.layout.activity_home; the message
          // includes the received tag to show which one it was.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGSHOW: {
          if ("layout/activity_img_show_0".equals(tag)) {
            return new ActivityImgShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIST: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        // A view tagged layout/fragment_base_list_0 but passed with R.layout.fragment_base_list_n
        // throws here instead of being given the wrong binding class.
        case  LAYOUT_FRAGMENTBASELISTN: {
          if ("layout/fragment_base_list_n_0".equals(tag)) {
            return new FragmentBaseListNBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list_n is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELMANAGE: {
          if ("layout/fragment_channel_manage_0".equals(tag)) {
            return new FragmentChannelManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channel_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILINTERACTION: {
          if ("layout/fragment_detail_interaction_0".equals(tag)) {
            return new FragmentDetailInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_interaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILWEBNEW: {
          if ("layout/fragment_detail_web_new_0".equals(tag)) {
            return new FragmentDetailWebNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_web_new is invalid. Received: " + tag);
        }
        // Cases 10 to 15 follow the same pattern: the local number alone chooses the binding
        // class, and the tag serves only as a check that the view and layoutId agree.
        case  LAYOUT_FRAGMENTEMERGENCYDEPLOY: {
          if ("layout/fragment_emergency_deploy_0".equals(tag)) {
            return new FragmentEmergencyDeployBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_deploy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYDEPLOYHEADER: {
          if ("layout/fragment_emergency_deploy_header_0".equals(tag)) {
            return new FragmentEmergencyDeployHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_deploy_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYGOVERNMENTHEADER: {
          if ("layout/fragment_emergency_government_header_0".equals(tag)) {
            return new FragmentEmergencyGovernmentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_government_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYMAP: {
          if ("layout/fragment_emergency_map_0".equals(tag)) {
            return new FragmentEmergencyMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYPROVIDEHELP: {
          if ("layout/fragment_emergency_provide_help_0".equals(tag)) {
            return new FragmentEmergencyProvideHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_provide_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCYWANTHELP: {
          if ("layout/fragment_emergency_want_help_0".equals(tag)) {
            return new FragmentEmergencyWantHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency_want_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTPAGE: {
          if ("layout/fragment_first_page_0".equals(tag)) {
            return new FragmentFirstPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTPAGEMAIN: {
          if ("layout/fragment_first_page_main_0".equals(tag)) {
            return new FragmentFirstPageMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_page_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHORNALLLAYOUT: {
          if ("layout/fragment_horn_all_layout_0".equals(tag)) {
            return new FragmentHornAllLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_horn_all_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHORNGROUPLIST: {
          if ("layout/fragment_horn_group_list_0".equals(tag)) {
            return new FragmentHornGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_horn_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHORNMAIN: {
          if ("layout/fragment_horn_main_0".equals(tag)) {
            return new FragmentHornMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_horn_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHORNMOVEINMAIN: {
          if ("layout/fragment_horn_move_in_main_0".equals(tag)) {
            return new FragmentHornMoveInMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_horn_move_in_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERACTIONPAGER: {
          if ("layout/fragment_interaction_pager_0".equals(tag)) {
            return new FragmentInteractionPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interaction_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERACTIONTOPICDETAIL: {
          if ("layout/fragment_interaction_topic_detail_0".equals(tag)) {
            return new FragmentInteractionTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interaction_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALNEWSMAIN: {
          if ("layout/fragment_local_news_main_0".equals(tag)) {
            return new FragmentLocalNewsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_news_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALNEWSPAGER: {
          if ("layout/fragment_local_news_pager_0".equals(tag)) {
            return new FragmentLocalNewsPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_news_pager is invalid. Received: " + tag);
        }
        // This case accepts only layout/fragment_mine_0; the longer tags of the fragment_mine_*
        // layouts fail this equals test because the comparison is exact, not a prefix match.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEBINDPHONE: {
          if ("layout/fragment_mine_bind_phone_0".equals(tag)) {
            return new FragmentMineBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINECOMMENTMAIN: {
          if ("layout/fragment_mine_comment_main_0".equals(tag)) {
            return new FragmentMineCommentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_comment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEEDITCONTENT: {
          if ("layout/fragment_mine_edit_content_0".equals(tag)) {
            return new FragmentMineEditContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_edit_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEEDITME: {
          if ("layout/fragment_mine_edit_me_0".equals(tag)) {
            return new FragmentMineEditMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_edit_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEEDITPHONE: {
          if ("layout/fragment_mine_edit_phone_0".equals(tag)) {
            return new FragmentMineEditPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_edit_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEFEEDBACK: {
          if ("layout/fragment_mine_feed_back_0".equals(tag)) {
            return new FragmentMineFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINELOGIN: {
          if ("layout/fragment_mine_login_0".equals(tag)) {
            return new FragmentMineLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEPRIVACY: {
          if ("layout/fragment_mine_privacy_0".equals(tag)) {
            return new FragmentMinePrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINESET: {
          if ("layout/fragment_mine_set_0".equals(tag)) {
            return new FragmentMineSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREMENU: {
          if ("layout/fragment_more_menu_0".equals(tag)) {
            return new FragmentMoreMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSCHILDPAGER: {
          if ("layout/fragment_news_child_pager_0".equals(tag)) {
            return new FragmentNewsChildPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_child_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTURLWEB: {
          if ("layout/fragment_outurl_web_0".equals(tag)) {
            return new FragmentOuturlWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_outurl_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICSDETAIL: {
          if ("layout/fragment_pics_detail_0".equals(tag)) {
            return new FragmentPicsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pics_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVINCELIST: {
          if ("layout/fragment_province_list_0".equals(tag)) {
            return new FragmentProvinceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_province_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHKEYWORD: {
          if ("layout/fragment_search_keyword_0".equals(tag)) {
            return new FragmentSearchKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIALMAIN: {
          if ("layout/fragment_special_main_0".equals(tag)) {
            return new FragmentSpecialMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_main is invalid. Received: " + tag);
        }
        // fragment_topic_content (45) and header_layout_topic_content (51) get separate binding
        // classes, picked by local number, not by any shared part of their names.
        case  LAYOUT_FRAGMENTTOPICCONTENT: {
          if ("layout/fragment_topic_content_0".equals(tag)) {
            return new FragmentTopicContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICDETAIL: {
          if ("layout/fragment_topic_detail_0".equals(tag)) {
            return new FragmentTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIVE: {
          if ("layout/fragment_video_live_0".equals(tag)) {
            return new FragmentVideoLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOMAINPAGER: {
          if ("layout/fragment_video_main_pager_0".equals(tag)) {
            return new FragmentVideoMainPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_main_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERCOMMENTDETAIL: {
          if ("layout/header_comment_detail_0".equals(tag)) {
            return new HeaderCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLAYOUTTOPICCONTENT: {
          if ("layout/header_layout_topic_content_0".equals(tag)) {
            return new HeaderLayoutTopicContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_layout_topic_content is invalid. Received: " + tag);
        }
        // List-item layouts go through the same tag check as the other layouts, so an item's root
        // view must carry its own layout/item_channel_all_0 tag like any other.
        case  LAYOUT_ITEMCHANNELALL: {
          if ("layout/item_channel_all_0".equals(tag)) {
            return new ItemChannelAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELMINE: {
          if ("layout/item_channel_mine_0".equals(tag)) {
            return new ItemChannelMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNER: {
          if ("layout/layout_banner_0".equals(tag)) {
            return new LayoutBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHILDCATS: {
          if ("layout/layout_child_cats_0".equals(tag)) {
            return new LayoutChildCatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_child_cats is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILWEBHEADER: {
          if ("layout/layout_detailweb_header_0".equals(tag)) {
            return new LayoutDetailwebHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detailweb_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLIPPER: {
          if ("layout/layout_flipper_0".equals(tag)) {
            return new LayoutFlipperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flipper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSDETAILFOOTER: {
          if ("layout/layout_news_detail_footer_0".equals(tag)) {
            return new LayoutNewsDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPNEWS: {
          if ("layout/layout_top_news_0".equals(tag)) {
            return new LayoutTopNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_news is invalid. Received: " + tag);
        }
        // For the toolbar_ resource the expected tag is the layout name followed by _0, which
        // gives the double underscore in layout/toolbar__0.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar__0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_ is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMINE: {
          if ("layout/toolbar_mine_0".equals(tag)) {
            return new ToolbarMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARNORMAL: {
          if ("layout/toolbar_normal_0".equals(tag)) {
            return new ToolbarNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGFRAGMENTSELECTPOSITION: {
          if ("layout/view_dialog_fragment_select_position_0".equals(tag)) {
            return new ViewDialogFragmentSelectPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_fragment_select_position is invalid. Received: " + tag);
        }
        // Last case. A local number with no case label would fall out of the switch and return
        // null, but each number put into INTERNAL_LAYOUT_ID_LOOKUP has a case here.
        case  LAYOUT_VIEWDIALOGFRAGMENTSELECTTOPICS: {
          if ("layout/view_dialog_fragment_select_topics_0".equals(tag)) {
            return new ViewDialogFragmentSelectTopicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_fragment_select_topics is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; each known layout either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for layouts whose binding receives several root views. It returns null for a null or
   * empty array, and otherwise checks only the first view's tag for a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read, so an empty array returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; an unknown layoutId gives 0 and leads to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; this method never looks at the other views in the
      // array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag stops here, even though the switch below
        // returns no binding.
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this mapper has a case here, so for each known layout with a tagged first
      // view, control leaves the switch and reaches return null.
      switch(localizedLayoutId) {
      }
    }
    // Null is the only result this overload returns without throwing.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, returning 0 for null or for any tag not in the
   * table. Example: layout/fragment_search_0 gives R.layout.fragment_search, while
   * fragment_search_0 without the layout/ prefix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer lets a missing key show up as null, distinct from any stored resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id from 0 to 7, or null for any other id,
   * since SparseArray.get returns null for a missing key; for example, 4 gives onClick.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one element, a new instance of the base-adapters
   * DataBinderMapperImpl from the data binding library; the capacity of 1 matches that single
   * entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name equals this class's own name, so an import
    // of it would clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names by id. As a nested holder class, its static block runs on the
   * first access to sKeys, at the first convertBrIdToString call, not when the outer class is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Eight slots, for the ids 0 through 7 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // In the data binding library, id 0, _all, stands for all properties together and not for
      // one variable; the ids here run without gaps from 0 to 7.
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "isLogin");
      sKeys.put(3, "onCheckedChange");
      // onClick (4) and onClickListener (5) are separate ids with separate names, and lookups are
      // exact, so the two never stand for each other.
      sKeys.put(4, "onClick");
      sKeys.put(5, "onClickListener");
      sKeys.put(6, "onTextChange");
      sKeys.put(7, "textWatcher");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId. Like InnerBrLookup, it is filled the first time
   * sKeys is touched, so it is built only if getLayoutId is called.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 64 entries, one for each layout, keyed by the same strings that the switch in getDataBinder
     * compares tags against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each key is layout/, then the layout name, then _0; keys must match exactly, because
      // HashMap.get compares strings with equals.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_img_show_0", R.layout.activity_img_show);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
      // The _n layout's key differs from the one above only by the _n before _0, and each key
      // returns its own resource id.
      sKeys.put("layout/fragment_base_list_n_0", R.layout.fragment_base_list_n);
      sKeys.put("layout/fragment_channel_manage_0", R.layout.fragment_channel_manage);
      sKeys.put("layout/fragment_detail_interaction_0", R.layout.fragment_detail_interaction);
      sKeys.put("layout/fragment_detail_web_new_0", R.layout.fragment_detail_web_new);
      sKeys.put("layout/fragment_emergency_deploy_0", R.layout.fragment_emergency_deploy);
      sKeys.put("layout/fragment_emergency_deploy_header_0", R.layout.fragment_emergency_deploy_header);
      sKeys.put("layout/fragment_emergency_government_header_0", R.layout.fragment_emergency_government_header);
      sKeys.put("layout/fragment_emergency_map_0", R.layout.fragment_emergency_map);
      sKeys.put("layout/fragment_emergency_provide_help_0", R.layout.fragment_emergency_provide_help);
      sKeys.put("layout/fragment_emergency_want_help_0", R.layout.fragment_emergency_want_help);
      sKeys.put("layout/fragment_first_page_0", R.layout.fragment_first_page);
      sKeys.put("layout/fragment_first_page_main_0", R.layout.fragment_first_page_main);
      sKeys.put("layout/fragment_horn_all_layout_0", R.layout.fragment_horn_all_layout);
      sKeys.put("layout/fragment_horn_group_list_0", R.layout.fragment_horn_group_list);
      sKeys.put("layout/fragment_horn_main_0", R.layout.fragment_horn_main);
      sKeys.put("layout/fragment_horn_move_in_main_0", R.layout.fragment_horn_move_in_main);
      sKeys.put("layout/fragment_interaction_pager_0", R.layout.fragment_interaction_pager);
      sKeys.put("layout/fragment_interaction_topic_detail_0", R.layout.fragment_interaction_topic_detail);
      sKeys.put("layout/fragment_local_news_main_0", R.layout.fragment_local_news_main);
      sKeys.put("layout/fragment_local_news_pager_0", R.layout.fragment_local_news_pager);
      // Key for fragment_mine; the nine fragment_mine_* keys after it are separate entries, and no
      // lookup treats one key as a prefix of another.
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_bind_phone_0", R.layout.fragment_mine_bind_phone);
      sKeys.put("layout/fragment_mine_comment_main_0", R.layout.fragment_mine_comment_main);
      sKeys.put("layout/fragment_mine_edit_content_0", R.layout.fragment_mine_edit_content);
      sKeys.put("layout/fragment_mine_edit_me_0", R.layout.fragment_mine_edit_me);
      sKeys.put("layout/fragment_mine_edit_phone_0", R.layout.fragment_mine_edit_phone);
      sKeys.put("layout/fragment_mine_feed_back_0", R.layout.fragment_mine_feed_back);
      sKeys.put("layout/fragment_mine_login_0", R.layout.fragment_mine_login);
      sKeys.put("layout/fragment_mine_privacy_0", R.layout.fragment_mine_privacy);
      sKeys.put("layout/fragment_mine_set_0", R.layout.fragment_mine_set);
      sKeys.put("layout/fragment_more_menu_0", R.layout.fragment_more_menu);
      sKeys.put("layout/fragment_news_child_pager_0", R.layout.fragment_news_child_pager);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_outurl_web_0", R.layout.fragment_outurl_web);
      sKeys.put("layout/fragment_pics_detail_0", R.layout.fragment_pics_detail);
      sKeys.put("layout/fragment_province_list_0", R.layout.fragment_province_list);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_keyword_0", R.layout.fragment_search_keyword);
      sKeys.put("layout/fragment_special_main_0", R.layout.fragment_special_main);
      sKeys.put("layout/fragment_topic_content_0", R.layout.fragment_topic_content);
      sKeys.put("layout/fragment_topic_detail_0", R.layout.fragment_topic_detail);
      sKeys.put("layout/fragment_video_live_0", R.layout.fragment_video_live);
      sKeys.put("layout/fragment_video_main_pager_0", R.layout.fragment_video_main_pager);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/header_comment_detail_0", R.layout.header_comment_detail);
      sKeys.put("layout/header_layout_topic_content_0", R.layout.header_layout_topic_content);
      sKeys.put("layout/item_channel_all_0", R.layout.item_channel_all);
      sKeys.put("layout/item_channel_mine_0", R.layout.item_channel_mine);
      sKeys.put("layout/layout_banner_0", R.layout.layout_banner);
      sKeys.put("layout/layout_child_cats_0", R.layout.layout_child_cats);
      sKeys.put("layout/layout_detailweb_header_0", R.layout.layout_detailweb_header);
      sKeys.put("layout/layout_flipper_0", R.layout.layout_flipper);
      sKeys.put("layout/layout_news_detail_footer_0", R.layout.layout_news_detail_footer);
      sKeys.put("layout/layout_top_news_0", R.layout.layout_top_news);
      // The resource toolbar_ keeps its trailing underscore, so its key has two underscores before
      // the 0.
      sKeys.put("layout/toolbar__0", R.layout.toolbar_);
      sKeys.put("layout/toolbar_mine_0", R.layout.toolbar_mine);
      sKeys.put("layout/toolbar_normal_0", R.layout.toolbar_normal);
      sKeys.put("layout/view_dialog_fragment_select_position_0", R.layout.view_dialog_fragment_select_position);
      // The last entry; a layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch also needs a
      // key here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/view_dialog_fragment_select_topics_0", R.layout.view_dialog_fragment_select_topics);
    }
  }
}
