/*
 * Maps inflated layouts to their generated binding classes. getDataBinder takes a layout resource
 * id and its root view, checks that the view's tag is the matching "layout/<name>_0" string, and
 * builds the binding for that layout. getLayoutId goes the other way and turns such a tag back
 * into a layout id. convertBrIdToString turns a binding variable index into its name using a small
 * static table, which is the only shared data.
 */
package android.databinding;

import android.view.View;

import com.ri.apinkpianogamethenewgeneration.R;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivityGameBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivityMainBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivitySingleBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogFinishBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogPromoBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogQuitBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogUpdateBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.HolderItemBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.PopupUpdateBinding;

/**
 * Instances hold no fields of their own, so one mapper can answer any number of lookups in any
 * order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case follows the same steps: a missing tag throws RuntimeException, and a tag naming
    // another layout throws IllegalArgumentException. Otherwise a new binding wraps the view. For
    // example, R.layout.dialog_quit with tag "layout/dialog_quit_0" yields a DialogQuitBinding.
    switch(layoutId) {
      case R.layout.activity_game: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is on the left, so equals never runs on the tag object itself. A tag of any
        // non-String type simply fails the match and reaches the exception.
        if (!"layout/activity_game_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        return new ActivityGameBinding(bindingComponent, view);
      }
      case R.layout.activity_main: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
      case R.layout.activity_single: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_single_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_single is invalid. Received: " + tag);
        }
        return new ActivitySingleBinding(bindingComponent, view);
      }
      case R.layout.dialog_finish: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_finish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_finish is invalid. Received: " + tag);
        }
        return new DialogFinishBinding(bindingComponent, view);
      }
      case R.layout.dialog_promo: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_promo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_promo is invalid. Received: " + tag);
        }
        return new DialogPromoBinding(bindingComponent, view);
      }
      case R.layout.dialog_quit: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_quit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_quit is invalid. Received: " + tag);
        }
        return new DialogQuitBinding(bindingComponent, view);
      }
      case R.layout.dialog_update: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_update_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        return new DialogUpdateBinding(bindingComponent, view);
      }
      case R.layout.holder_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/holder_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for holder_item is invalid. Received: " + tag);
        }
        return new HolderItemBinding(bindingComponent, view);
      }
      case R.layout.popup_update: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/popup_update_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for popup_update is invalid. Received: " + tag);
        }
        return new PopupUpdateBinding(bindingComponent, view);
      }
    }
    // Layout ids not listed above return null rather than throwing, so callers must check the
    // result before using it.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The null check has to come first, because a switch on a null String throws
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // These strings must stay in step with the tag checks in getDataBinder, since each one is
    // exactly the tag that method demands for the same layout. The order of the cases does not
    // matter.
    switch(tag) {
      case "layout/activity_game_0":
        return R.layout.activity_game;
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_single_0":
        return R.layout.activity_single;
      case "layout/holder_item_0":
        return R.layout.holder_item;
      case "layout/dialog_finish_0":
        return R.layout.dialog_finish;
      case "layout/dialog_quit_0":
        return R.layout.dialog_quit;
      case "layout/dialog_promo_0":
        return R.layout.dialog_promo;
      case "layout/popup_update_0":
        return R.layout.popup_update;
      case "layout/dialog_update_0":
        return R.layout.dialog_update;
      default:
        break;
    }
    // 0 is the not-found result for both null and unrecognised tags, so callers test for 0 rather
    // than catching an exception.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids, including negatives, return null instead of raising
    // ArrayIndexOutOfBoundsException. With one entry in the table, only 0 resolves, to "_all".
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * As a nested holder, the key array is created when the class is first used, which is on the
   * first lookup by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
