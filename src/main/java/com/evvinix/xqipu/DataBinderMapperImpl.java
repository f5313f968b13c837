/*
 * Picks the binding class for an inflated data-binding layout. getDataBinder compares the layout
 * id and the root view's tag, then builds the matching binding. getLayoutId maps a tag string back
 * to a layout id. convertBrIdToString turns a binding-variable index into its name. Each method
 * answers null or 0 for anything outside the app's two layouts and three variable names.
 */
package com.evvinix.xqipu;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvinix.xqipu.databinding.FragmentLocalqipuitemBindingImpl;
import com.evvinix.xqipu.databinding.FragmentQipuitemBindingImpl;

/**
 * Maps the app's two data-binding layouts to their binding classes. The root of each layout
 * carries the tag "layout/<name>_0", which is checked before binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexed by BR id, so 0 is "_all", 1 is "qipu" and 2 is "viewmodel"; convertBrIdToString reads
   * names from this array by position.
   */
  private static final String[] BR_NAMES = {"_all", "qipu", "viewmodel"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Read once for both branches: when the layout id matches, a null or different tag throws
    // instead of binding a view of the wrong shape.
    Object tag = view.getTag();
    if (layoutId == R.layout.fragment_qipuitem) {
      if ("layout/fragment_qipuitem_0".equals(tag)) {
        return new FragmentQipuitemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_qipuitem is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_localqipuitem) {
      if ("layout/fragment_localqipuitem_0".equals(tag)) {
        return new FragmentLocalqipuitemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_localqipuitem is invalid. Received: " + tag);
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_qipuitem_0".equals(tag)) return R.layout.fragment_qipuitem;
    if ("layout/fragment_localqipuitem_0".equals(tag)) return R.layout.fragment_localqipuitem;
    // 0 means the tag names neither layout known here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids, negative or 3 and above, give null instead of throwing.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
