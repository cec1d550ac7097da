/*
 * Maps layout resource ids to data-binding classes. layoutIdMap turns each R.layout id into a
 * local index from 1 to 16, and getDataBinder switches on that index. Before building a binding it
 * checks that the root view's tag is the expected "layout/<name>_0" string. LayoutTags holds the
 * reverse map from tag string to layout id, used by getLayoutId. collectDependencies lists two
 * further mappers for layouts not handled here.
 */
package com.ixlevio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.freedomcorp.R;
import com.ixlevio.databinding.AddMoneyBinding;
import com.ixlevio.databinding.AddMoneyButtonBinding;
import com.ixlevio.databinding.DailogTransactionStatusBinding;
import com.ixlevio.databinding.DialogImagePickerBinding;
import com.ixlevio.databinding.EnterNumberBinding;
import com.ixlevio.databinding.FragmentChangePasswordBinding;
import com.ixlevio.databinding.FragmentConfirmPhoneBinding;
import com.ixlevio.databinding.FragmentCreateNewLimitBinding;
import com.ixlevio.databinding.FragmentEnterOtpBinding;
import com.ixlevio.databinding.FragmentEnterOtpSigninBinding;
import com.ixlevio.databinding.FragmentForgotPasswordBinding;
import com.ixlevio.databinding.FragmentLimitActiveBinding;
import com.ixlevio.databinding.FragmentVerifyPhoneNoBinding;
import com.ixlevio.databinding.ItemBannerBinding;
import com.ixlevio.databinding.ItemTxnConvFeeBinding;
import com.ixlevio.databinding.VehicleDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 means "not handled
   * here".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(16);

  static {
    // Each index must match a case in the switch below; adding a layout needs an entry here, a
    // case, and a tag in LayoutTags.
    layoutIdMap.put(R.layout.dailog_transaction_status, 1);
    layoutIdMap.put(R.layout.dialog_image_picker, 2);
    layoutIdMap.put(R.layout.fragment_change_password, 3);
    layoutIdMap.put(R.layout.fragment_confirm_phone, 4);
    layoutIdMap.put(R.layout.fragment_create_new_limit, 5);
    layoutIdMap.put(R.layout.fragment_enter_otp, 6);
    layoutIdMap.put(R.layout.fragment_enter_otp_signin, 7);
    layoutIdMap.put(R.layout.fragment_forgot_password, 8);
    layoutIdMap.put(R.layout.fragment_limit_active, 9);
    layoutIdMap.put(R.layout.fragment_load_money_request, 10);
    layoutIdMap.put(R.layout.fragment_mab_faq, 11);
    layoutIdMap.put(R.layout.fragment_number_login, 12);
    layoutIdMap.put(R.layout.fragment_select_fleet_size, 13);
    layoutIdMap.put(R.layout.fragment_verify_phone_no, 14);
    layoutIdMap.put(R.layout.item_banner, 15);
    layoutIdMap.put(R.layout.item_txn_conv_fee, 16);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the switch and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view that lacks a data-binding tag can't be bound and throws here.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // Any other tag on a known layout throws IllegalArgumentException, with the received tag
          // in the message.
          if ("layout/dailog_transaction_status_0".equals(tag)) {
            return new DailogTransactionStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dailog_transaction_status is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/dialog_image_picker_0".equals(tag)) {
            return new DialogImagePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_confirm_phone_0".equals(tag)) {
            return new FragmentConfirmPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_phone is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/fragment_create_new_limit_0".equals(tag)) {
            return new FragmentCreateNewLimitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_limit is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/fragment_enter_otp_0".equals(tag)) {
            return new FragmentEnterOtpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/fragment_enter_otp_signin_0".equals(tag)) {
            return new FragmentEnterOtpSigninBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_otp_signin is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/fragment_limit_active_0".equals(tag)) {
            return new FragmentLimitActiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_active is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/fragment_load_money_request_0".equals(tag)) {
            // For indices 10 through 13 the binding class name differs from the layout name, so go
            // by this table, not by the names.
            return new AddMoneyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_load_money_request is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/fragment_mab_faq_0".equals(tag)) {
            return new AddMoneyButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mab_faq is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/fragment_number_login_0".equals(tag)) {
            return new EnterNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number_login is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/fragment_select_fleet_size_0".equals(tag)) {
            return new VehicleDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_fleet_size is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/fragment_verify_phone_no_0".equals(tag)) {
            return new FragmentVerifyPhoneNoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_phone_no is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/item_txn_conv_fee_0".equals(tag)) {
            return new ItemTxnConvFeeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_txn_conv_fee is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout this checks only that the first view has a tag; every path then returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // A null tag or an unknown tag both yield 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly two mappers, so the list is sized to 2.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixlevio.datetimepicker.DateTimePickerDataBinderMapper());
    return result;
  }

  /**
   * Kept in a nested class, so this map is built on the first getLayoutId call, not when the outer
   * class loads.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(16);

    static {
      // Keys must equal the tags that getDataBinder checks.
      layoutTags.put("layout/dailog_transaction_status_0", R.layout.dailog_transaction_status);
      layoutTags.put("layout/dialog_image_picker_0", R.layout.dialog_image_picker);
      layoutTags.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      layoutTags.put("layout/fragment_confirm_phone_0", R.layout.fragment_confirm_phone);
      layoutTags.put("layout/fragment_create_new_limit_0", R.layout.fragment_create_new_limit);
      layoutTags.put("layout/fragment_enter_otp_0", R.layout.fragment_enter_otp);
      layoutTags.put("layout/fragment_enter_otp_signin_0", R.layout.fragment_enter_otp_signin);
      layoutTags.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      layoutTags.put("layout/fragment_limit_active_0", R.layout.fragment_limit_active);
      layoutTags.put("layout/fragment_load_money_request_0", R.layout.fragment_load_money_request);
      layoutTags.put("layout/fragment_mab_faq_0", R.layout.fragment_mab_faq);
      layoutTags.put("layout/fragment_number_login_0", R.layout.fragment_number_login);
      layoutTags.put("layout/fragment_select_fleet_size_0", R.layout.fragment_select_fleet_size);
      layoutTags.put("layout/fragment_verify_phone_no_0", R.layout.fragment_verify_phone_no);
      layoutTags.put("layout/item_banner_0", R.layout.item_banner);
      layoutTags.put("layout/item_txn_conv_fee_0", R.layout.item_txn_conv_fee);
    }
  }
}
