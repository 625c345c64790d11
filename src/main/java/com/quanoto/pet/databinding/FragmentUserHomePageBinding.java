/*
 * Inflates the fragment_user_home_page layout, or wraps a view that already holds it, and exposes
 * the layout's views as typed public final fields. Both inflate overloads end in bind. In the code
 * shown, bind is the only caller of the private constructor. It looks up every required view by id
 * and throws before building anything if one is absent, so a binding never exists with a null
 * field. Once built, the object is immutable, and callers read its fields directly instead of
 * calling findViewById again.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserHomePageBinding implements ViewBinding {
  /**
   * This holds the same object as clRoot. It stays private so that getRoot can return it through
   * the ViewBinding interface with the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Unlike every other field, this one is not found by an id lookup. bind stores the root view
   * itself here, so clRoot and getRoot() return the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final ConstraintLayout clVisitedPet;

  @NonNull
  public final ConstraintLayout clyHeader;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEditInfo;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final CircleImageView ivPetAvatar;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final TabLayout tabUserHome;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansTag;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final TextView tvLikeFavoriteCount;

  @NonNull
  public final TextView tvLikeFavoriteTag;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 vpUserHome;

  private FragmentUserHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout clRoot,
      @NonNull ConstraintLayout clVisitedPet, @NonNull ConstraintLayout clyHeader,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivEditInfo, @NonNull AppCompatImageView ivMore,
      @NonNull CircleImageView ivPetAvatar, @NonNull CircleImageView ivUserAvatar,
      @NonNull TabLayout tabUserHome, @NonNull Toolbar toolbar, @NonNull TextView tvDesc,
      @NonNull TextView tvFansCount, @NonNull TextView tvFansTag, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowCount, @NonNull TextView tvFollowTag,
      @NonNull TextView tvLikeFavoriteCount, @NonNull TextView tvLikeFavoriteTag,
      @NonNull TextView tvTitleName, @NonNull TextView tvUserName, @NonNull ViewPager2 vpUserHome) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.clVisitedPet = clVisitedPet;
    this.clyHeader = clyHeader;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.ivEditInfo = ivEditInfo;
    this.ivMore = ivMore;
    this.ivPetAvatar = ivPetAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.tabUserHome = tabUserHome;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvFansCount = tvFansCount;
    this.tvFansTag = tvFansTag;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowTag = tvFollowTag;
    this.tvLikeFavoriteCount = tvLikeFavoriteCount;
    this.tvLikeFavoriteTag = tvLikeFavoriteTag;
    this.tvTitleName = tvTitleName;
    this.tvUserName = tvUserName;
    this.vpUserHome = vpUserHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent is dereferenced at
   * addView and a null parent throws.
   */
  @NonNull
  public static FragmentUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, even when the caller asked to attach. The parent is
    // still used to build the root's layout params. With attach set to true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_user_home_page, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the binding is built from the layout's own root
      // while the view still ends up inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's CoordinatorLayout root, because it is cast without a check and
   * any other type throws ClassCastException. This overload does no inflation, so it suits a view
   * created elsewhere from the same layout.
   */
  @NonNull
  public static FragmentUserHomePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first required view that was not found. Lookups after that point are skipped. The order
    // of the steps therefore decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views below rootView. A null result means the inflated
      // layout has no view with app_bar's id, and binding stops here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing and needs no
      // id assignment or null check.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.cl_visited_pet;
      ConstraintLayout clVisitedPet = ViewBindings.findChildViewById(rootView, id);
      if (clVisitedPet == null) {
        break missingId;
      }

      id = R.id.cly_header;
      ConstraintLayout clyHeader = ViewBindings.findChildViewById(rootView, id);
      if (clyHeader == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_info;
      AppCompatImageView ivEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInfo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar;
      CircleImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tab_user_home;
      TabLayout tabUserHome = ViewBindings.findChildViewById(rootView, id);
      if (tabUserHome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Same pattern as the steps around it: set id, look up, and break on null. A new required
      // view needs all three steps so that a failure names the right id.
      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_tag;
      TextView tvFansTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTag == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.id.tv_like_favorite_count;
      TextView tvLikeFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_like_favorite_tag;
      TextView tvLikeFavoriteTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeFavoriteTag == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vp_user_home;
      ViewPager2 vpUserHome = ViewBindings.findChildViewById(rootView, id);
      if (vpUserHome == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast a second time here for the
      // private rootView field.
      return new FragmentUserHomePageBinding((CoordinatorLayout) rootView, appBar, clRoot,
          clVisitedPet, clyHeader, collapsingToolbar, ivBack, ivEditInfo, ivMore, ivPetAvatar,
          ivUserAvatar, tabUserHome, toolbar, tvDesc, tvFansCount, tvFansTag, tvFollow,
          tvFollowCount, tvFollowTag, tvLikeFavoriteCount, tvLikeFavoriteTag, tvTitleName,
          tvUserName, vpUserHome);
    }
    // Example: if tv_fans_count is absent, every earlier lookup passes and the block breaks with
    // id equal to R.id.tv_fans_count. getResourceName then turns that number into its full
    // package:id/tv_fans_count name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A runtime exception thrown at bind time means a layout that does not match these fields
    // fails right away. It does not surface later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
