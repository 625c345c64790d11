/*
 * Inflates or wraps the fragment_video_player layout and exposes its ConstraintLayout root, a
 * player surface view, a player controller and a top bar as typed fields. The inflate overloads
 * funnel into bind. bind checks the three views in order and builds the binding only when all of
 * them are present. Otherwise it throws with the resource name of the first one missing.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.deps.player.view.PlayerController;
import com.quanoto.pet.deps.player.view.PlayerSurfaceView;
import com.quanoto.pet.infra.base.ui.components.topbar.KLTopAppBar;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerSurfaceView playSurfaceView;

  @NonNull
  public final PlayerController playerController;

  @NonNull
  public final KLTopAppBar playerTopBar;

  /**
   * Private, so instances come only from bind, with each reference already checked for null.
   */
  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerSurfaceView playSurfaceView, @NonNull PlayerController playerController,
      @NonNull KLTopAppBar playerTopBar) {
    this.rootView = rootView;
    this.playSurfaceView = playSurfaceView;
    this.playerController = playerController;
    this.playerTopBar = playerTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. Attaching happens afterwards, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Example: if
    // player_controller is absent, play_surface_view passes, id holds R.id.player_controller, and
    // player_top_bar is never searched.
    missingId: {
      id = R.id.play_surface_view;
      PlayerSurfaceView playSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (playSurfaceView == null) {
        break missingId;
      }

      id = R.id.player_controller;
      PlayerController playerController = ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      id = R.id.player_top_bar;
      KLTopAppBar playerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playerTopBar == null) {
        break missingId;
      }

      // The root is cast without a check, so bind given a view that is not a ConstraintLayout
      // throws ClassCastException here, after all three lookups have succeeded.
      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, playSurfaceView,
          playerController, playerTopBar);
    }
    // getResourceName turns the stored id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
