/*
 * Turns a layout resource id and the root view built from that layout into a binding object. A
 * static SparseIntArray first maps each known R.layout id to a small local number from 1 to 49.
 * getDataBinder switches on that number, then compares the view's tag string to pick the exact
 * binding class, because a few layouts have landscape or smallest-width variants with their own
 * class. An unknown layout id yields null, a known id whose view has a null tag throws
 * RuntimeException, and a known id with an unexpected tag throws IllegalArgumentException. The
 * table is filled once in the static initializer, and this class only reads it after that.
 */
package com.lanmenia.ui;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.RowFieldTextBindingImpl;
import unnamed.ActivityLoginBindingImpl;
import unnamed.DialogActionBindingImpl;
import unnamed.ActivityLoginBindingLandImpl;
import unnamed.ActivityLoginBindingSw600dpImpl;
import unnamed.ActivityTestBindingImpl;
import unnamed.AppLogoHeaderBindingImpl;
import unnamed.SimpleSelectionItemBindingImpl;
import unnamed.ImageDynamicBindingImpl;
import unnamed.ActivityLoginBindingSw600dpLandImpl;
import unnamed.ActivityTwofaBindingImpl;
import unnamed.ActivityTwofaBindingLandImpl;
import unnamed.EditTextGenericBindingImpl;
import unnamed.ViewDataBinding;
import unnamed.EdittextBindingImpl;
import unnamed.RouteFinishItemBindingImpl;
import unnamed.TileBigBindingImpl;
import unnamed.TwofaCodeBindingImpl;
import unnamed.CheckboxGreenBindingImpl;
import unnamed.AddLabelBindingImpl;
import unnamed.TwofaResendCodeBindingImpl;
import unnamed.RouteStopItemBindingImpl;
import unnamed.DialogDatePickerBigBindingImpl;
import unnamed.TileSimpleBindingImpl;
import unnamed.TwofaSupportBindingImpl;
import unnamed.CarItemBindingImpl;
import unnamed.RadioButtonBindingImpl;
import unnamed.TileVerticalBindingImpl;
import unnamed.ButtonActionBindingImpl;
import unnamed.RouteStopItemOverviewBindingImpl;
import unnamed.RadioButtonDescBindingImpl;
import unnamed.SpinnerBindingImpl;
import unnamed.ButtonBindingImpl;
import unnamed.DialogImageBindingImpl;
import unnamed.DialogImageBindingLandImpl;
import unnamed.ButtonGreyBindingImpl;
import unnamed.R;
import unnamed.TimeItemBindingImpl;
import unnamed.ButtonImageBindingImpl;
import unnamed.ButtonRemoveBindingImpl;
import unnamed.ButtonRemoveSmallBindingImpl;
import unnamed.DistanceTypeRadioBindingImpl;
import unnamed.ButtonSmallBindingImpl;
import unnamed.PageIndicatorBindingImpl;
import unnamed.DateTimeOverviewBindingImpl;
import unnamed.RowDistanceTimeBindingImpl;
import unnamed.SwitcherBindingImpl;
import unnamed.ButtonWithBgBindingImpl;
import unnamed.PagesBottomNavigationBindingImpl;
import unnamed.DialogTimePickerBigBindingImpl;
import unnamed.ChooserBindingImpl;
import unnamed.ChooserValueBindingImpl;
import unnamed.SettingsMenuItemBindingImpl;
import unnamed.RowFieldDatetimeBindingImpl;
import unnamed.RowFieldEditBindingImpl;
import unnamed.RowFieldSpinnerBindingImpl;

/**
 * Mapper for this module's layouts that overrides collectDependencies and both getDataBinder
 * overloads of the unnamed.DataBinderMapper base. It holds no instance state, so every instance
 * behaves the same and all lookups go through the shared static table.
 */
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 49, one for each entry in the lookup table. Zero is
   * not used because SparseIntArray.get returns 0 for a key it doesn't hold, and getDataBinder
   * treats any value not above 0 as unknown. A new constant must be positive and distinct from
   * every other one, or two layouts would land in the same switch case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYTEST = 2;

  private static final int LAYOUT_ACTIVITYTWOFA = 3;

  private static final int LAYOUT_ADDLABEL = 4;

  private static final int LAYOUT_APPLOGOHEADER = 5;

  private static final int LAYOUT_BUTTON = 6;

  private static final int LAYOUT_BUTTONACTION = 7;

  private static final int LAYOUT_BUTTONGREY = 8;

  private static final int LAYOUT_BUTTONIMAGE = 9;

  private static final int LAYOUT_BUTTONREMOVE = 10;

  private static final int LAYOUT_BUTTONREMOVESMALL = 11;

  private static final int LAYOUT_BUTTONSMALL = 12;

  private static final int LAYOUT_BUTTONWITHBG = 13;

  private static final int LAYOUT_CARITEM = 14;

  private static final int LAYOUT_CHECKBOXGREEN = 15;

  private static final int LAYOUT_CHOOSER = 16;

  private static final int LAYOUT_CHOOSERVALUE = 17;

  private static final int LAYOUT_DATETIMEOVERVIEW = 18;

  private static final int LAYOUT_DIALOGACTION = 19;

  private static final int LAYOUT_DIALOGDATEPICKERBIG = 20;

  private static final int LAYOUT_DIALOGIMAGE = 21;

  private static final int LAYOUT_DIALOGTIMEPICKERBIG = 22;

  private static final int LAYOUT_DISTANCETYPERADIO = 23;

  private static final int LAYOUT_EDITTEXTGENERIC = 24;

  private static final int LAYOUT_EDITTEXT = 25;

  private static final int LAYOUT_IMAGEDYNAMIC = 26;

  private static final int LAYOUT_PAGEINDICATOR = 27;

  private static final int LAYOUT_PAGESBOTTOMNAVIGATION = 28;

  private static final int LAYOUT_RADIOBUTTON = 29;

  private static final int LAYOUT_RADIOBUTTONDESC = 30;

  private static final int LAYOUT_ROUTEFINISHITEM = 31;

  private static final int LAYOUT_ROUTESTOPITEM = 32;

  private static final int LAYOUT_ROUTESTOPITEMOVERVIEW = 33;

  private static final int LAYOUT_ROWDISTANCETIME = 34;

  private static final int LAYOUT_ROWFIELDDATETIME = 35;

  private static final int LAYOUT_ROWFIELDEDIT = 36;

  private static final int LAYOUT_ROWFIELDSPINNER = 37;

  private static final int LAYOUT_ROWFIELDTEXT = 38;

  private static final int LAYOUT_SETTINGSMENUITEM = 39;

  private static final int LAYOUT_SIMPLESELECTIONITEM = 40;

  private static final int LAYOUT_SPINNER = 41;

  private static final int LAYOUT_SWITCHER = 42;

  private static final int LAYOUT_TILEBIG = 43;

  private static final int LAYOUT_TILESIMPLE = 44;

  private static final int LAYOUT_TILEVERTICAL = 45;

  private static final int LAYOUT_TIMEITEM = 46;

  private static final int LAYOUT_TWOFACODE = 47;

  private static final int LAYOUT_TWOFARESENDCODE = 48;

  /**
   * Highest local number, 49, which equals the number of table entries and the initial capacity
   * given to the lookup table below.
   */
  private static final int LAYOUT_TWOFASUPPORT = 49;

  /**
   * Maps R.layout ids to the local numbers above. The capacity of 49 matches the 49 puts in the
   * static block, so filling the table needs no regrowth. The array is public and mutable, so any
   * change made to it alters how getDataBinder resolves layouts for every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Keys are R.layout ids, and values are the small local constants used by the
    // switch. Two puts with the same resource id would leave only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Each layout appears once and each local constant is used exactly once, so the table is
    // one-to-one between 49 layout ids and the numbers 1 to 49. Adding a layout takes three
    // matching edits: a constant, a put here, and a case in getDataBinder's switch. If the put is
    // missing, get returns 0 and that layout quietly yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_twofa, LAYOUT_ACTIVITYTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_label, LAYOUT_ADDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_logo_header, LAYOUT_APPLOGOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button, LAYOUT_BUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_action, LAYOUT_BUTTONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_grey, LAYOUT_BUTTONGREY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_image, LAYOUT_BUTTONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_remove, LAYOUT_BUTTONREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_remove_small, LAYOUT_BUTTONREMOVESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_small, LAYOUT_BUTTONSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_with_bg, LAYOUT_BUTTONWITHBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_item, LAYOUT_CARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_green, LAYOUT_CHECKBOXGREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chooser, LAYOUT_CHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chooser_value, LAYOUT_CHOOSERVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_time_overview, LAYOUT_DATETIMEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action, LAYOUT_DIALOGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker_big, LAYOUT_DIALOGDATEPICKERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image, LAYOUT_DIALOGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_picker_big, LAYOUT_DIALOGTIMEPICKERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distance_type_radio, LAYOUT_DISTANCETYPERADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_generic, LAYOUT_EDITTEXTGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edittext, LAYOUT_EDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_dynamic, LAYOUT_IMAGEDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_indicator, LAYOUT_PAGEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_bottom_navigation, LAYOUT_PAGESBOTTOMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button, LAYOUT_RADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button_desc, LAYOUT_RADIOBUTTONDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_finish_item, LAYOUT_ROUTEFINISHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_stop_item, LAYOUT_ROUTESTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_stop_item_overview, LAYOUT_ROUTESTOPITEMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_distance_time, LAYOUT_ROWDISTANCETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_field_datetime, LAYOUT_ROWFIELDDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_field_edit, LAYOUT_ROWFIELDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_field_spinner, LAYOUT_ROWFIELDSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_field_text, LAYOUT_ROWFIELDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu_item, LAYOUT_SETTINGSMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_selection_item, LAYOUT_SIMPLESELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner, LAYOUT_SPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switcher, LAYOUT_SWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_big, LAYOUT_TILEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_simple, LAYOUT_TILESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_vertical, LAYOUT_TILEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_item, LAYOUT_TIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twofa_code, LAYOUT_TWOFACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twofa_resend_code, LAYOUT_TWOFARESENDCODE);
    // Final entry; once it runs, the table holds 49 keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.twofa_support, LAYOUT_TWOFASUPPORT);
  }

  /**
   * Returns a new one-element list holding the base-adapters mapper from the androidx data binding
   * library. A new list and a new mapper instance are built on every call, so callers share no
   * state through the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one root view. It translates layoutId through the table, rejects a view
   * with no tag, then matches the tag against the string for each variant of that layout. For
   * example, with R.layout.dialog_image the table gives 21 and the switch enters the dialog_image
   * case. There, a tag of "layout-land/dialog_image_0" returns DialogImageBindingLandImpl,
   * "layout/dialog_image_0" returns DialogImageBindingImpl, and any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that is not in the table, SparseIntArray.get returns its default of 0, which the
    // next check treats as a layout this mapper doesn't handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown id skips every check, including the tag check, and falls through to return null,
    // so the view is not touched on that path.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so a view from any
      // other layout may carry any tag, or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id whose view has no tag is a hard failure. It is distinct from the
        // IllegalArgumentException thrown below for a tag that is present but matches no variant.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // and none reaches the final return.
      switch(localizedLayoutId) {
        // activity_login has four variants. Each tag is compared with String.equals, which needs
        // an exact match, so the order of the four checks does not change the result; it only sets
        // how many comparisons run before a hit. A tag of "layout-sw600dp/activity_login_0" fails
        // the first check and matches the second, giving ActivityLoginBindingSw600dpImpl.
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is the receiver of equals, so a tag that is not a String simply compares
          // unequal instead of failing a cast.
          if ("layout-sw600dp-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw600dp/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw600dpImpl(component, view);
          }
          // This is landscape without the smallest-width qualifier. A tag for the sw600dp
          // landscape variant differs from this string and was already handled by the first check.
          if ("layout-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingLandImpl(component, view);
          }
          // Default variant, whose tag carries no qualifier.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // Reached when the tag is non-null but equals none of the four strings. The message adds
          // the tag through string concatenation, which uses its toString.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // From here on, layouts with a single variant all follow one pattern: one exact tag
        // string, one binding class, and otherwise an IllegalArgumentException naming the layout.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // activity_twofa has a landscape variant and a default variant, each with its own binding
        // class.
        case  LAYOUT_ACTIVITYTWOFA: {
          if ("layout-land/activity_twofa_0".equals(tag)) {
            return new ActivityTwofaBindingLandImpl(component, view);
          }
          if ("layout/activity_twofa_0".equals(tag)) {
            return new ActivityTwofaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_twofa is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDLABEL: {
          if ("layout/add_label_0".equals(tag)) {
            return new AddLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_label is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLOGOHEADER: {
          if ("layout/app_logo_header_0".equals(tag)) {
            return new AppLogoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_logo_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTON: {
          if ("layout/button_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONACTION: {
          if ("layout/button_action_0".equals(tag)) {
            return new ButtonActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_action is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONGREY: {
          if ("layout/button_grey_0".equals(tag)) {
            return new ButtonGreyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_grey is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONIMAGE: {
          if ("layout/button_image_0".equals(tag)) {
            return new ButtonImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONREMOVE: {
          if ("layout/button_remove_0".equals(tag)) {
            return new ButtonRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONREMOVESMALL: {
          if ("layout/button_remove_small_0".equals(tag)) {
            return new ButtonRemoveSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_remove_small is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSMALL: {
          if ("layout/button_small_0".equals(tag)) {
            return new ButtonSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_small is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONWITHBG: {
          if ("layout/button_with_bg_0".equals(tag)) {
            return new ButtonWithBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_with_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_CARITEM: {
          if ("layout/car_item_0".equals(tag)) {
            return new CarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKBOXGREEN: {
          if ("layout/checkbox_green_0".equals(tag)) {
            return new CheckboxGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkbox_green is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSER: {
          if ("layout/chooser_0".equals(tag)) {
            return new ChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERVALUE: {
          if ("layout/chooser_value_0".equals(tag)) {
            return new ChooserValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chooser_value is invalid. Received: " + tag);
        }
        case  LAYOUT_DATETIMEOVERVIEW: {
          if ("layout/date_time_overview_0".equals(tag)) {
            return new DateTimeOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_time_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTION: {
          if ("layout/dialog_action_0".equals(tag)) {
            return new DialogActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEPICKERBIG: {
          if ("layout/dialog_date_picker_big_0".equals(tag)) {
            return new DialogDatePickerBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker_big is invalid. Received: " + tag);
        }
        // dialog_image is the third and last layout with more than one variant. Its land tag is
        // checked before the default tag, though exact matching makes the order irrelevant to the
        // result.
        case  LAYOUT_DIALOGIMAGE: {
          if ("layout-land/dialog_image_0".equals(tag)) {
            return new DialogImageBindingLandImpl(component, view);
          }
          if ("layout/dialog_image_0".equals(tag)) {
            return new DialogImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMEPICKERBIG: {
          if ("layout/dialog_time_picker_big_0".equals(tag)) {
            return new DialogTimePickerBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_picker_big is invalid. Received: " + tag);
        }
        case  LAYOUT_DISTANCETYPERADIO: {
          if ("layout/distance_type_radio_0".equals(tag)) {
            return new DistanceTypeRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for distance_type_radio is invalid. Received: " + tag);
        }
        // edit_text_generic and edittext below are separate layouts with separate local numbers,
        // 24 and 25, and separate tag strings, so a view from one never matches the other's case.
        case  LAYOUT_EDITTEXTGENERIC: {
          if ("layout/edit_text_generic_0".equals(tag)) {
            return new EditTextGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXT: {
          if ("layout/edittext_0".equals(tag)) {
            return new EdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEDYNAMIC: {
          if ("layout/image_dynamic_0".equals(tag)) {
            return new ImageDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEINDICATOR: {
          if ("layout/page_indicator_0".equals(tag)) {
            return new PageIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESBOTTOMNAVIGATION: {
          if ("layout/pages_bottom_navigation_0".equals(tag)) {
            return new PagesBottomNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_bottom_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOBUTTON: {
          if ("layout/radio_button_0".equals(tag)) {
            return new RadioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOBUTTONDESC: {
          if ("layout/radio_button_desc_0".equals(tag)) {
            return new RadioButtonDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_button_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTEFINISHITEM: {
          if ("layout/route_finish_item_0".equals(tag)) {
            return new RouteFinishItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_finish_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTESTOPITEM: {
          if ("layout/route_stop_item_0".equals(tag)) {
            return new RouteStopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_stop_item is invalid. Received: " + tag);
        }
        // route_stop_item_overview shares a prefix with route_stop_item, but exact equals keeps
        // the two tags apart, and each has its own table key and local number, 32 and 33.
        case  LAYOUT_ROUTESTOPITEMOVERVIEW: {
          if ("layout/route_stop_item_overview_0".equals(tag)) {
            return new RouteStopItemOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_stop_item_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISTANCETIME: {
          if ("layout/row_distance_time_0".equals(tag)) {
            return new RowDistanceTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_distance_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFIELDDATETIME: {
          if ("layout/row_field_datetime_0".equals(tag)) {
            return new RowFieldDatetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_datetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFIELDEDIT: {
          if ("layout/row_field_edit_0".equals(tag)) {
            return new RowFieldEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFIELDSPINNER: {
          if ("layout/row_field_spinner_0".equals(tag)) {
            return new RowFieldSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFIELDTEXT: {
          if ("layout/row_field_text_0".equals(tag)) {
            return new RowFieldTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMENUITEM: {
          if ("layout/settings_menu_item_0".equals(tag)) {
            return new SettingsMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLESELECTIONITEM: {
          if ("layout/simple_selection_item_0".equals(tag)) {
            return new SimpleSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNER: {
          if ("layout/spinner_0".equals(tag)) {
            return new SpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCHER: {
          if ("layout/switcher_0".equals(tag)) {
            return new SwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_TILEBIG: {
          if ("layout/tile_big_0".equals(tag)) {
            return new TileBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_big is invalid. Received: " + tag);
        }
        case  LAYOUT_TILESIMPLE: {
          if ("layout/tile_simple_0".equals(tag)) {
            return new TileSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_TILEVERTICAL: {
          if ("layout/tile_vertical_0".equals(tag)) {
            return new TileVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEITEM: {
          if ("layout/time_item_0".equals(tag)) {
            return new TimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOFACODE: {
          if ("layout/twofa_code_0".equals(tag)) {
            return new TwofaCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twofa_code is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOFARESENDCODE: {
          if ("layout/twofa_resend_code_0".equals(tag)) {
            return new TwofaResendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twofa_resend_code is invalid. Received: " + tag);
        }
        // Last case, local number 49. A number in the table without a case here would leave the
        // switch and return null, even though the tag check had already run.
        case  LAYOUT_TWOFASUPPORT: {
          if ("layout/twofa_support_0".equals(tag)) {
            return new TwofaSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for twofa_support is invalid. Received: " + tag);
        }
      }
    }
    // Every local number from 1 to 49 has a case above, so this is reached only for layout ids
    // that the table does not hold.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It checks the array and the first view's
   * tag the same way as the single-view method, but it has no switch, so once those checks pass it
   * returns null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which keeps the views[0]
    // read below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: a result of 0 means the id isn't in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags on any other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as in the single-view overload when a known layout's first view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view has a tag.
    return null;
  }
}
