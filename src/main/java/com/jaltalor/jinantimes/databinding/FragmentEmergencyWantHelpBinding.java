/*
 * Declares the typed view references that the implementing binding fills from its scanned view
 * array, giving screen code direct access to the form's widgets.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the help request form: the included toolbar, the text fields, the photo list, the video cover with its delete button and the submit button.
 */
public abstract class FragmentEmergencyWantHelpBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final ImageView videoDel;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ToolbarMineBinding toolbarMine;

  protected FragmentEmergencyWantHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText content,
      EditText name,
      EditText phone,
      RecyclerView list,
      FrameLayout videoLayout,
      ImageView videoCover,
      ImageView videoDel,
      TextView submit,
      ToolbarMineBinding toolbarMine) {
    // Arguments must arrive in the order the subclass casts them from its bindings array; the
    // fields are final, so they cannot be repointed after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.name = name;
    this.phone = phone;
    this.list = list;
    this.videoLayout = videoLayout;
    this.videoCover = videoCover;
    this.videoDel = videoDel;
    this.submit = submit;
    // toolbarMine is a child binding, not a view; the subclass registers it as contained and
    // forwards invalidation, pending checks and the lifecycle owner to it.
    this.toolbarMine = toolbarMine;
  }
}
