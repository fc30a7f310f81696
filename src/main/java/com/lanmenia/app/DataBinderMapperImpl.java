/*
 * Resolves a layout resource ID and an inflated view into the generated binding for that layout,
 * and reports two further mapper instances through collectDependencies. The only state is the
 * static layoutIds table, which the class initializer fills before any method can read it and
 * which every instance shares; there are no instance fields. A single-view lookup checks, in
 * order, that the ID is in the table, that the view has a tag, which range helper the index falls
 * in, and whether the tag text matches. An unknown ID therefore returns null before the view is
 * touched. The array overload stops after the tag check and returns null unless it throws for a
 * missing tag.
 */
package com.lanmenia.app;

import android.util.SparseIntArray;
import android.view.View;

import com.sipli.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import unnamed.ActivityAddNotificationBinding;
import unnamed.ActivityLanguageBinding;
import unnamed.ActivityTemperatureBinding;
import unnamed.FragmentAddressListBinding;
import unnamed.FragmentMaintenanceServicesBinding;
import unnamed.RowBehaviorTableBinding;
import unnamed.RowMessageFileRightBinding;
import unnamed.ActivityAddTerritoryBinding;
import unnamed.ActivityTerritoriesBinding;
import unnamed.FragmentAllAlertsBinding;
import unnamed.RowBehaviorTableCellBinding;
import unnamed.RowMessageLocationBinding;
import unnamed.RowFieldTextInputBinding;
import unnamed.ActivityBehaviorDetailBinding;
import unnamed.MapSettingsDialogFragmentBinding;
import unnamed.FragmentBehaviorMapBinding;
import unnamed.RowBehaviorTableColumnBinding;
import unnamed.RowMessageLocationRightBinding;
import unnamed.RowFieldTextInputInputBinding;
import unnamed.DialogAlertBinding;
import unnamed.ActivityBehaviorEventBinding;
import unnamed.FragmentBehaviourBinding;
import unnamed.FragmentWorkspacesLiBinding;
import unnamed.RowBehaviorTableCornerBinding;
import unnamed.RowMessageTextBinding;
import unnamed.ActivityMaintenanceDetailBinding;
import unnamed.RowFieldUnknownBinding;
import unnamed.DialogCallTypeBinding;
import unnamed.ActivityBehaviorFilterBinding;
import unnamed.RowBehaviorTableRowBinding;
import unnamed.RowMessageTextRightBinding;
import unnamed.ActivityMaintenanceServicesAddBinding;
import unnamed.ActivityWorkspaceBinding;
import unnamed.FragmentCarDetailAlertsBinding;
import unnamed.LayoutCircleMarkerBinding;
import unnamed.RowFuelStopBinding;
import unnamed.DialogChatTypeBinding;
import unnamed.ActivityBehaviorSearchBinding;
import unnamed.ViewDataBinding;
import unnamed.RowBehaviourDriverBinding;
import unnamed.RowNotifSettingsDetailBinding;
import unnamed.FragmentCarDetailCurrentlyBinding;
import unnamed.FragmentMdetailCarBinding;
import unnamed.RowFuelStopSummaryBinding;
import unnamed.DialogChooseCarBinding;
import unnamed.ActivityCalendarBinding;
import unnamed.ActivityMenuBinding;
import unnamed.LayoutCustomMarkerBinding;
import unnamed.RowCarSearchBinding;
import unnamed.RowNotificationBinding;
import unnamed.FragmentCarDetailRoutesBinding;
import unnamed.FragmentMenuBehaviorBinding;
import unnamed.RowGraphDataBinding;
import unnamed.DialogChooseCarOrDriverBinding;
import unnamed.ActivityCameraPreviewBinding;
import unnamed.ActivityMenuHolderBinding;
import unnamed.ReservationsChildButtonDeleteBinding;
import unnamed.RowCustomCommandBinding;
import unnamed.FragmentCarListBinding;
import unnamed.FragmentMenuFuelBinding;
import unnamed.RowPlaceSearchBinding;
import unnamed.DialogChooseVibrationBinding;
import unnamed.ActivityCarDetailBinding;
import unnamed.ActivityNotificationSettingsBinding;
import unnamed.ReservationsChildButtonSaveBinding;
import unnamed.RowDetailAccessoryBinding;
import unnamed.FragmentCarMapBinding;
import unnamed.FragmentMenuMessagingBinding;
import unnamed.RowPlaceVehicleBinding;
import unnamed.DialogConversationOptionsBinding;
import unnamed.ActivityCarGroupDialogBinding;
import unnamed.ActivityOnboardingBinding;
import unnamed.ReservationsChildDatesBinding;
import unnamed.RowDetailAlertBinding;
import unnamed.FragmentChooseNotifGroupBinding;
import unnamed.FragmentMenuMoreBinding;
import unnamed.RowReportRouteItemBinding;
import unnamed.DialogDatePeriodBinding;
import unnamed.ActivityChatBinding;
import unnamed.ReservationsChildDestinationInputBinding;
import unnamed.RowDetailCanBinding;
import unnamed.FragmentChooseNotifTypeBinding;
import unnamed.FragmentMessagesChatBinding;
import unnamed.RowReservationsCalendarBinding;
import unnamed.ActivityReportsRoutesDetailBinding;
import unnamed.ReservationsChildDestinationsBinding;
import unnamed.FragmentCommandSelectBinding;
import unnamed.FragmentMessagingListBinding;
import unnamed.WindowBehaviorEventInfoBinding;
import unnamed.RowDetailFuelTankBinding;
import unnamed.RowReservationsCellBinding;
import unnamed.ActivityReservationCreateBinding;
import unnamed.ReservationsChildDriversBinding;
import unnamed.RowMaintenanceAttachmentBinding;
import unnamed.FragmentCommandSendBinding;
import unnamed.BehaviorTableBinding;
import unnamed.RowDetailFuelTankSingleBinding;
import unnamed.RowReservationsColumnBinding;
import unnamed.ActivityReservationMapBinding;
import unnamed.ReservationsChildMapBinding;
import unnamed.RowMaintenanceBigCheckboxBinding;
import unnamed.FragmentNotifSettingsDetailBinding;
import unnamed.RowDetailOtherBinding;
import unnamed.RowReservationsCornerBinding;
import unnamed.ActivityReservationViewBinding;
import unnamed.LoaderFullBinding;
import unnamed.ReservationsChildTitleBinding;
import unnamed.RowMaintenanceButtonBinding;
import unnamed.ActivityContactsBinding;
import unnamed.FragmentConversationsLiBinding;
import unnamed.FragmentNotifSettingsTypeBinding;
import unnamed.RowDetailRoutesAlertBinding;
import unnamed.RowReservationsRowheaderCarBinding;
import unnamed.BottomDateNavigationBinding;
import unnamed.ReservationsChildVehiclesBinding;
import unnamed.RowMaintenanceCheckboxExpandBinding;
import unnamed.DialogImageSourceBinding;
import unnamed.ActivityContactsLiBinding;
import unnamed.FragmentDestinationSearchBinding;
import unnamed.FragmentNotificationsBinding;
import unnamed.RowDetailRoutesInfoBinding;
import unnamed.RowReservationsRowheaderTitleBinding;
import unnamed.MaintenanceAddMarginBinding;
import unnamed.ReservationsChildVehiclesVehicleBinding;
import unnamed.RowMaintenanceDocumentBinding;
import unnamed.DialogMaintenanceAddDoneRenewBinding;
import unnamed.ActivityContainerBinding;
import unnamed.FragmentDialogTrackingLinkBinding;
import unnamed.RowDetailRoutesItemBinding;
import unnamed.RowRouteStopItemBinding;
import unnamed.RowMaintenanceMultiTextBinding;
import unnamed.ActivityConversationBinding;
import unnamed.FragmentDistanceMeasurementOverviewBinding;
import unnamed.RowDetailSingleBinding;
import unnamed.RowServiceChildDateBinding;
import unnamed.FragmentReportsBinding;
import unnamed.RowMaintenanceRadioBinding;
import unnamed.DialogMultiOptionBinding;
import unnamed.ActivityCustomCommandsBinding;
import unnamed.FragmentFuelGraphBinding;
import unnamed.BeaconsSearchFragmentBinding;
import unnamed.RowServiceChildDropdownBinding;
import unnamed.MaintenanceAddTitleBinding;
import unnamed.FragmentReservationsBinding;
import unnamed.RowAddressSearchBinding;
import unnamed.RowMaintenanceRepairBinding;
import unnamed.DialogReservationBinding;
import unnamed.ActivityDistanceMeasurementBinding;
import unnamed.FragmentFuelStopsBinding;
import unnamed.RowSingleOptionItemBinding;
import unnamed.ActivityRoutesReportsBinding;
import unnamed.FragmentReservationsDatesBinding;
import unnamed.RowBehaviorCompanyBinding;
import unnamed.RowDrBehaviorTopBinding;
import unnamed.RowMaintenanceServiceBinding;
import unnamed.DialogReservationCarBinding;
import unnamed.RowTitleActionBinding;
import unnamed.ActivityFuelBinding;
import unnamed.ActivitySearchBinding;
import unnamed.RowBehaviorDrMonthlyRatingBinding;
import unnamed.RowDriverItemBinding;
import unnamed.RowMaintenanceSingleSelectorBinding;
import unnamed.ActivityFuelDetailBinding;
import unnamed.ActivitySearchDestinationsBinding;
import unnamed.FragmentAddNotificationBinding;
import unnamed.FragmentMaintenanceBinding;
import unnamed.RowBehaviorDrPerformanceBinding;
import unnamed.RowEmptyTitleSubtitleImageBinding;
import unnamed.RowMaintenanceTextAreaBinding;
import unnamed.RowVibrateBinding;
import unnamed.DialogToggleRelayBinding;
import unnamed.FragmentSearchToolbarBinding;
import unnamed.ActivityFuelFilterBinding;
import unnamed.ActivitySettingsCarGroupsBinding;
import unnamed.FragmentAddTerritoryMapBinding;
import unnamed.FragmentMaintenanceDocumentsBinding;
import unnamed.RowBehaviorDrSingleRatingBinding;
import unnamed.RowMaintenanceTextCloneBinding;
import unnamed.FragmentSettingsBinding;
import unnamed.ActivityFuelGraphBinding;
import unnamed.ActivitySettingsLiveMapBinding;
import unnamed.FragmentAddTerritorySaveBinding;
import unnamed.FragmentMaintenanceFleetBinding;
import unnamed.RowBehaviorEventBinding;
import unnamed.RowMenuMoreBinding;
import unnamed.ActivityImageBinding;
import unnamed.ActivitySettingsNotificationBinding;
import unnamed.FragmentAddTerritoryTypeBinding;
import unnamed.FragmentMaintenanceRepairsBinding;
import unnamed.RowBehaviorFilterBinding;
import unnamed.RowMessageFileBinding;
import unnamed.FragmentTemperatureBinding;

/**
 * Turns a layout resource ID and an inflated view into a binding object. The static table maps
 * each R.layout ID to a local index from 1 to 191. getDataBinder sends that index to one of four
 * helpers, each covering a block of 50 indices. A helper builds the binding only when the view's
 * tag equals the exact string for that layout. Any other tag throws IllegalArgumentException, so a
 * view is never bound through the class of a different layout.
 */
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

    /**
     * Keys are R.layout resource IDs and values are local indices from 1 to 191. The capacity of
     * 191 equals the number of put calls below, so the array is sized once when the class loads.
     * No layout is given index 0, because get returns 0 for an absent ID, and both getDataBinder methods treat a
     * value above 0 as "this layout is known here". The field is static, so every instance shares
     * this one table.
     */
    public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(191);

    static {
        // Worked path for the first entry: get on R.layout.activity_add_notification returns 1,
        // and getDataBinder computes (1 - 1) / 50 = 0 and calls bindLayouts1To50. Case 1 there
        // accepts only the tag layout/activity_add_notification_0 and then constructs
        // ActivityAddNotificationBinding with the component and view it was given.
        layoutIds.put(R.layout.activity_add_notification, 1);
        // put inserts each key at its sorted position in the SparseIntArray, and get later finds
        // keys there by binary search. The order of these calls therefore does not change what any
        // lookup returns; only the key-to-index pairs matter.
        layoutIds.put(R.layout.activity_add_territory, 2);
        layoutIds.put(R.layout.activity_behavior_detail, 3);
        layoutIds.put(R.layout.activity_behavior_event, 4);
        layoutIds.put(R.layout.activity_behavior_filter, 5);
        layoutIds.put(R.layout.activity_behavior_search, 6);
        layoutIds.put(R.layout.activity_calendar, 7);
        layoutIds.put(R.layout.activity_camera_preview, 8);
        layoutIds.put(R.layout.activity_car_detail, 9);
        layoutIds.put(R.layout.activity_car_group_dialog, 10);
        // Each value here must equal the case label that checks this same layout's tag. If
        // activity_chat were put with 12 instead, a view tagged layout/activity_chat_0 would land
        // in case 12, fail the activity_contacts comparison, and throw IllegalArgumentException
        // instead of binding.
        layoutIds.put(R.layout.activity_chat, 11);
        // The indices rise with the layout names in ascending character order. activity_contacts,
        // activity_contacts_li and activity_container take 12, 13 and 14, because after the shared
        // letters conta the c of contacts sorts before the i of container. Lookups do not rely on
        // this order, but new entries have so far followed it.
        layoutIds.put(R.layout.activity_contacts, 12);
        layoutIds.put(R.layout.activity_contacts_li, 13);
        layoutIds.put(R.layout.activity_container, 14);
        layoutIds.put(R.layout.activity_conversation, 15);
        layoutIds.put(R.layout.activity_custom_commands, 16);
        layoutIds.put(R.layout.activity_distance_measurement, 17);
        // SparseIntArray.put replaces the value for a key that is already present. Repeating a
        // resource ID in this block with another index would leave only the later index stored,
        // and the earlier case label would no longer be reached for that ID.
        layoutIds.put(R.layout.activity_fuel, 18);
        layoutIds.put(R.layout.activity_fuel_detail, 19);
        layoutIds.put(R.layout.activity_fuel_filter, 20);
        layoutIds.put(R.layout.activity_fuel_graph, 21);
        layoutIds.put(R.layout.activity_image, 22);
        layoutIds.put(R.layout.activity_language, 23);
        layoutIds.put(R.layout.activity_maintenance_detail, 24);
        layoutIds.put(R.layout.activity_maintenance_services_add, 25);
        // Two keys may hold the same value without any error, unlike case labels, which Java
        // rejects when duplicated within one switch. Giving activity_menu_holder the value 26 as
        // well would route its views to case 26, where the activity_menu tag test fails and the
        // call throws.
        layoutIds.put(R.layout.activity_menu, 26);
        layoutIds.put(R.layout.activity_menu_holder, 27);
        layoutIds.put(R.layout.activity_notification_settings, 28);
        layoutIds.put(R.layout.activity_onboarding, 29);
        layoutIds.put(R.layout.activity_reports_routes_detail, 30);
        layoutIds.put(R.layout.activity_reservation_create, 31);
        layoutIds.put(R.layout.activity_reservation_map, 32);
        layoutIds.put(R.layout.activity_reservation_view, 33);
        layoutIds.put(R.layout.activity_routes_reports, 34);
        layoutIds.put(R.layout.activity_search, 35);
        layoutIds.put(R.layout.activity_search_destinations, 36);
        layoutIds.put(R.layout.activity_settings_car_groups, 37);
        layoutIds.put(R.layout.activity_settings_live_map, 38);
        layoutIds.put(R.layout.activity_settings_notification, 39);
        layoutIds.put(R.layout.activity_temperature, 40);
        layoutIds.put(R.layout.activity_territories, 41);
        layoutIds.put(R.layout.activity_workspace, 42);
        // The table is not grouped by kind of screen. beacons_search_fragment, behavior_table and
        // bottom_date_navigation sit among the activity and dialog layouts at 43 to 45, and (43 -
        // 1) / 50 = 0 keeps them in the first helper.
        layoutIds.put(R.layout.beacons_search_fragment, 43);
        layoutIds.put(R.layout.behavior_table, 44);
        layoutIds.put(R.layout.bottom_date_navigation, 45);
        layoutIds.put(R.layout.dialog_alert, 46);
        layoutIds.put(R.layout.dialog_call_type, 47);
        layoutIds.put(R.layout.dialog_chat_type, 48);
        layoutIds.put(R.layout.dialog_choose_car, 49);
        // Index 50 is the top of group 0, because (50 - 1) / 50 = 0 with integer division.
        // dialog_choose_car_or_driver is therefore the last case in bindLayouts1To50.
        layoutIds.put(R.layout.dialog_choose_car_or_driver, 50);
        // The cut at 50 splits the dialog layouts: five are in bindLayouts1To50, and this one
        // starts the nine in bindLayouts51To100. Moving a layout across the cut means moving its
        // case block between helpers too. Otherwise the helper that receives the index falls out
        // of its switch and returns null.
        layoutIds.put(R.layout.dialog_choose_vibration, 51);
        layoutIds.put(R.layout.dialog_conversation_options, 52);
        layoutIds.put(R.layout.dialog_date_period, 53);
        layoutIds.put(R.layout.dialog_image_source, 54);
        layoutIds.put(R.layout.dialog_maintenance_add_done_renew, 55);
        layoutIds.put(R.layout.dialog_multi_option, 56);
        layoutIds.put(R.layout.dialog_reservation, 57);
        layoutIds.put(R.layout.dialog_reservation_car, 58);
        layoutIds.put(R.layout.dialog_toggle_relay, 59);
        // fragment_add_notification shares its ending with activity_add_notification at index 1,
        // but each has its own index and tag string. A fragment_add_notification view looked up
        // with the activity layout's ID reaches case 1 and throws, because
        // layout/fragment_add_notification_0 differs from the text that case expects.
        layoutIds.put(R.layout.fragment_add_notification, 60);
        layoutIds.put(R.layout.fragment_add_territory_map, 61);
        layoutIds.put(R.layout.fragment_add_territory_save, 62);
        layoutIds.put(R.layout.fragment_add_territory_type, 63);
        // fragment_address_list follows fragment_add_territory_type because, after add, the
        // character _ sorts before r. That is why the three fragment_add_territory_ layouts take
        // 61 to 63 and this one takes 64.
        layoutIds.put(R.layout.fragment_address_list, 64);
        layoutIds.put(R.layout.fragment_all_alerts, 65);
        layoutIds.put(R.layout.fragment_behavior_map, 66);
        layoutIds.put(R.layout.fragment_behaviour, 67);
        layoutIds.put(R.layout.fragment_car_detail_alerts, 68);
        layoutIds.put(R.layout.fragment_car_detail_currently, 69);
        layoutIds.put(R.layout.fragment_car_detail_routes, 70);
        layoutIds.put(R.layout.fragment_car_list, 71);
        layoutIds.put(R.layout.fragment_car_map, 72);
        layoutIds.put(R.layout.fragment_choose_notif_group, 73);
        layoutIds.put(R.layout.fragment_choose_notif_type, 74);
        layoutIds.put(R.layout.fragment_command_select, 75);
        layoutIds.put(R.layout.fragment_command_send, 76);
        layoutIds.put(R.layout.fragment_conversations_li, 77);
        layoutIds.put(R.layout.fragment_destination_search, 78);
        layoutIds.put(R.layout.fragment_dialog_tracking_link, 79);
        layoutIds.put(R.layout.fragment_distance_measurement_overview, 80);
        layoutIds.put(R.layout.fragment_fuel_graph, 81);
        layoutIds.put(R.layout.fragment_fuel_stops, 82);
        layoutIds.put(R.layout.fragment_maintenance, 83);
        layoutIds.put(R.layout.fragment_maintenance_documents, 84);
        layoutIds.put(R.layout.fragment_maintenance_fleet, 85);
        layoutIds.put(R.layout.fragment_maintenance_repairs, 86);
        layoutIds.put(R.layout.fragment_maintenance_services, 87);
        layoutIds.put(R.layout.fragment_mdetail_car, 88);
        layoutIds.put(R.layout.fragment_menu_behavior, 89);
        layoutIds.put(R.layout.fragment_menu_fuel, 90);
        layoutIds.put(R.layout.fragment_menu_messaging, 91);
        layoutIds.put(R.layout.fragment_menu_more, 92);
        layoutIds.put(R.layout.fragment_messages_chat, 93);
        layoutIds.put(R.layout.fragment_messaging_list, 94);
        layoutIds.put(R.layout.fragment_notif_settings_detail, 95);
        layoutIds.put(R.layout.fragment_notif_settings_type, 96);
        layoutIds.put(R.layout.fragment_notifications, 97);
        layoutIds.put(R.layout.fragment_reports, 98);
        layoutIds.put(R.layout.fragment_reservations, 99);
        // Top of group 1: (100 - 1) / 50 = 1. fragment_reservations_dates is therefore checked in
        // bindLayouts51To100, in the same helper as fragment_reservations at 99.
        layoutIds.put(R.layout.fragment_reservations_dates, 100);
        // The cut at 100 splits the fragment_ layouts. fragment_search_toolbar, fragment_settings,
        // fragment_temperature and fragment_workspaces_li, at 101 to 104, are the only
        // fragment_-prefixed cases in bindLayouts101To150; the rest sit in bindLayouts51To100.
        layoutIds.put(R.layout.fragment_search_toolbar, 101);
        layoutIds.put(R.layout.fragment_settings, 102);
        layoutIds.put(R.layout.fragment_temperature, 103);
        layoutIds.put(R.layout.fragment_workspaces_li, 104);
        layoutIds.put(R.layout.layout_circle_marker, 105);
        layoutIds.put(R.layout.layout_custom_marker, 106);
        layoutIds.put(R.layout.loader_full, 107);
        layoutIds.put(R.layout.maintenance_add_margin, 108);
        layoutIds.put(R.layout.maintenance_add_title, 109);
        // map_settings_dialog_fragment is placed by its full name, between maintenance_add_title
        // and reservations_child_button_delete, not beside the dialog_ or fragment_ layouts. Its
        // case therefore lives in bindLayouts101To150.
        layoutIds.put(R.layout.map_settings_dialog_fragment, 110);
        // The ten reservations_child_ layouts take 111 to 120. All of them fall in group 2, since
        // (111 - 1) / 50 and (120 - 1) / 50 both give 2, so their cases sit together in one
        // helper.
        layoutIds.put(R.layout.reservations_child_button_delete, 111);
        layoutIds.put(R.layout.reservations_child_button_save, 112);
        layoutIds.put(R.layout.reservations_child_dates, 113);
        layoutIds.put(R.layout.reservations_child_destination_input, 114);
        layoutIds.put(R.layout.reservations_child_destinations, 115);
        layoutIds.put(R.layout.reservations_child_drivers, 116);
        layoutIds.put(R.layout.reservations_child_map, 117);
        layoutIds.put(R.layout.reservations_child_title, 118);
        layoutIds.put(R.layout.reservations_child_vehicles, 119);
        layoutIds.put(R.layout.reservations_child_vehicles_vehicle, 120);
        // row_ layouts run from 121 to 190. The cut at 150 places the first thirty of them in
        // bindLayouts101To150 and the remaining forty in bindLayouts151To191.
        layoutIds.put(R.layout.row_address_search, 121);
        layoutIds.put(R.layout.row_behavior_company, 122);
        layoutIds.put(R.layout.row_behavior_dr_monthly_rating, 123);
        layoutIds.put(R.layout.row_behavior_dr_performance, 124);
        layoutIds.put(R.layout.row_behavior_dr_single_rating, 125);
        layoutIds.put(R.layout.row_behavior_event, 126);
        layoutIds.put(R.layout.row_behavior_filter, 127);
        layoutIds.put(R.layout.row_behavior_table, 128);
        layoutIds.put(R.layout.row_behavior_table_cell, 129);
        layoutIds.put(R.layout.row_behavior_table_column, 130);
        layoutIds.put(R.layout.row_behavior_table_corner, 131);
        layoutIds.put(R.layout.row_behavior_table_row, 132);
        layoutIds.put(R.layout.row_behaviour_driver, 133);
        layoutIds.put(R.layout.row_car_search, 134);
        layoutIds.put(R.layout.row_custom_command, 135);
        layoutIds.put(R.layout.row_detail_accessory, 136);
        layoutIds.put(R.layout.row_detail_alert, 137);
        layoutIds.put(R.layout.row_detail_can, 138);
        layoutIds.put(R.layout.row_detail_fuel_tank, 139);
        layoutIds.put(R.layout.row_detail_fuel_tank_single, 140);
        layoutIds.put(R.layout.row_detail_other, 141);
        layoutIds.put(R.layout.row_detail_routes_alert, 142);
        layoutIds.put(R.layout.row_detail_routes_info, 143);
        layoutIds.put(R.layout.row_detail_routes_item, 144);
        layoutIds.put(R.layout.row_detail_single, 145);
        // row_dr_behavior_top precedes row_driver_item because, after row_dr, the character _
        // sorts before i. The same rule puts row_behavior_table_row at 132 before
        // row_behaviour_driver at 133, since r sorts before u.
        layoutIds.put(R.layout.row_dr_behavior_top, 146);
        layoutIds.put(R.layout.row_driver_item, 147);
        layoutIds.put(R.layout.row_empty_title_subtitle_image, 148);
        layoutIds.put(R.layout.row_field_text_input, 149);
        // Top of group 2: (150 - 1) / 50 = 2, so row_field_text_input_input is the final case of
        // bindLayouts101To150.
        layoutIds.put(R.layout.row_field_text_input_input, 150);
        // row_field_unknown is checked in a different helper from row_field_text_input at 149 and
        // row_field_text_input_input at 150, although all three names share the row_field_ prefix.
        // Related layouts can land on either side of a cut.
        layoutIds.put(R.layout.row_field_unknown, 151);
        layoutIds.put(R.layout.row_fuel_stop, 152);
        layoutIds.put(R.layout.row_fuel_stop_summary, 153);
        layoutIds.put(R.layout.row_graph_data, 154);
        layoutIds.put(R.layout.row_maintenance_attachment, 155);
        layoutIds.put(R.layout.row_maintenance_big_checkbox, 156);
        layoutIds.put(R.layout.row_maintenance_button, 157);
        layoutIds.put(R.layout.row_maintenance_checkbox_expand, 158);
        layoutIds.put(R.layout.row_maintenance_document, 159);
        layoutIds.put(R.layout.row_maintenance_multi_text, 160);
        layoutIds.put(R.layout.row_maintenance_radio, 161);
        layoutIds.put(R.layout.row_maintenance_repair, 162);
        layoutIds.put(R.layout.row_maintenance_service, 163);
        layoutIds.put(R.layout.row_maintenance_single_selector, 164);
        layoutIds.put(R.layout.row_maintenance_text_area, 165);
        layoutIds.put(R.layout.row_maintenance_text_clone, 166);
        layoutIds.put(R.layout.row_menu_more, 167);
        layoutIds.put(R.layout.row_message_file, 168);
        layoutIds.put(R.layout.row_message_file_right, 169);
        layoutIds.put(R.layout.row_message_location, 170);
        layoutIds.put(R.layout.row_message_location_right, 171);
        layoutIds.put(R.layout.row_message_text, 172);
        layoutIds.put(R.layout.row_message_text_right, 173);
        // row_notif_settings_detail at 174 precedes row_notification at 175 because, after notif,
        // the character _ sorts before i.
        layoutIds.put(R.layout.row_notif_settings_detail, 174);
        layoutIds.put(R.layout.row_notification, 175);
        layoutIds.put(R.layout.row_place_search, 176);
        layoutIds.put(R.layout.row_place_vehicle, 177);
        layoutIds.put(R.layout.row_report_route_item, 178);
        layoutIds.put(R.layout.row_reservations_calendar, 179);
        layoutIds.put(R.layout.row_reservations_cell, 180);
        layoutIds.put(R.layout.row_reservations_column, 181);
        layoutIds.put(R.layout.row_reservations_corner, 182);
        layoutIds.put(R.layout.row_reservations_rowheader_car, 183);
        layoutIds.put(R.layout.row_reservations_rowheader_title, 184);
        layoutIds.put(R.layout.row_route_stop_item, 185);
        layoutIds.put(R.layout.row_service_child_date, 186);
        layoutIds.put(R.layout.row_service_child_dropdown, 187);
        layoutIds.put(R.layout.row_single_option_item, 188);
        layoutIds.put(R.layout.row_title_action, 189);
        // Last row_ layout. Its group is (190 - 1) / 50 = 3, the same helper that holds index 191.
        layoutIds.put(R.layout.row_vibrate, 190);
        // Index 191 is the highest in use. A layout appended as 192 through 200 still lands in
        // group 3, for example (200 - 1) / 50 = 3, so its case belongs in bindLayouts151To191.
        // Index 201 gives group 4, which getDataBinder has no branch for, so it would return null. The
        // array grows past its capacity of 191 without error, so only the helper and the branches
        // in getDataBinder need changing.
        layoutIds.put(R.layout.window_behavior_event_info, 191);
    }

    /**
     * Returns a new list of freshly constructed mapper instances on each call. Nothing is cached
     * in a field, so two calls yield distinct lists holding distinct mapper objects.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two add calls that follow, so the list does not need to
        // grow while being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The list keeps the order of the adds. This entry is at position 0 and the com.lanmenia.ui
        // mapper is at position 1.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanmenia.ui.DataBinderMapperImpl());
        // The caller receives the ArrayList itself. Because the list is a local created in this
        // call, any change the caller makes to it affects no field of this class.
        return result;
    }

    /**
     * Outcomes, traced: an ID absent from layoutIds returns null. A known ID whose view has a null
     * tag throws RuntimeException. A known ID whose tag matches returns a new binding. A known ID
     * with any other tag throws IllegalArgumentException from the helper, for example
     * activity_chat's ID with a view tagged layout/dialog_alert_0.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An ID that is not stored, including 0 or a negative number, makes get return 0. Control
        // then skips to the final return null without calling any method on view.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive indices pass. The table holds none below 1, so this single comparison is
        // the test for whether the layout is known here.
        if(localizedLayoutId > 0) {
            // The tag is read once and the same object is passed down, so the helper compares
            // exactly the value that was null-checked here. A null view reaches this call only
            // with a known ID, and then the call itself throws NullPointerException.
            final Object tag = view.getTag();
            // The null check runs before dispatch, so the helpers need no null guard of their own.
            // Their literal-first equals would return false for null anyway, but the result would
            // then be reported as an invalid tag rather than a missing one.
            if(tag == null) {
                // Missing tags get a plain RuntimeException, while wrong tags get
                // IllegalArgumentException. A catch for IllegalArgumentException around this call
                // therefore sees wrong tags but not missing ones.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 per helper method.
            int group = (localizedLayoutId - 1) / 50;
            // Group 0 covers 1 to 50. For example, activity_language at 23 gives (23 - 1) / 50 =
            // 0.
            if(group == 0) {
                return bindLayouts1To50(component, view, localizedLayoutId, tag);
            }
            // Group 1 covers 51 to 100. For example, fragment_command_select at 75 gives (75 - 1)
            // / 50 = 1.
            if(group == 1) {
                return bindLayouts51To100(component, view, localizedLayoutId, tag);
            }
            // Group 2 covers 101 to 150. For example, row_behavior_table at 128 gives (128 - 1) /
            // 50 = 2.
            if(group == 2) {
                return bindLayouts101To150(component, view, localizedLayoutId, tag);
            }
            // Group 3 covers 151 and up. window_behavior_event_info at 191 gives (191 - 1) / 50 =
            // 3, the highest group the current table can produce.
            if(group == 3) {
                return bindLayouts151To191(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for an unknown ID or for a group above 3. With the current table only the first
        // can happen, because the largest stored index, 191, yields group 3.
        return null;
    }

    /**
     * Every path here ends in return null or in the missing-tag exception. No binding object is
     * constructed by this overload for any layout in the table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array is checked before the table lookup, so an empty array returns null even for a
        // known layout ID. views[0] is read only when at least one element exists.
        if(views == null || views.length == 0) {
            // A null array is caught by the first test before views.length is evaluated, so it
            // returns null instead of throwing.
            return null;
        }
        // Same lookup as in getDataBinder: 0 means the layout is not in this table.
        int localizedLayoutId = layoutIds.get(layoutId);
        // For an unknown ID the views are not inspected at all, and control goes straight to the
        // final return.
        if(localizedLayoutId > 0) {
            // Only views[0] is consulted; tags on later elements are never read. For a known ID, a
            // null first element makes this call throw NullPointerException.
            final Object tag = views[0].getTag();
            // A known layout whose first view has no tag throws the same RuntimeException as getDataBinder
            // does for a single view.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for an unknown ID, and also for a known ID whose first view has any non-null
        // tag, whether or not that tag matches the layout.
        return null;
    }

    /**
     * Builds bindings for local indices 1 to 50: the activity_* layouts, beacons_search_fragment,
     * behavior_table, bottom_date_navigation and the dialog_* layouts up to
     * dialog_choose_car_or_driver. getDataBinder calls it for group 0 with a tag already known to be non-null.
     * An index outside 1 to 50 returns null. It throws only when the index is in range and the tag
     * differs.
     */
    public final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Each case below either returns a new binding or throws. No case falls through to the
        // next label, and the trailing return is reached only for an index with no label here.
        switch(localizedLayoutId) {
            // Every case follows one pattern: compare the tag, construct the binding on a match,
            // otherwise throw. Because construction waits for the match, no binding object is
            // created when the tag is wrong.
            case  1: {
                // The literal sits on the left of equals, so the comparison never dereferences
                // tag. A tag that is not a String, such as an Integer, simply compares false and
                // leads to the throw below.
                if ("layout/activity_add_notification_0".equals(tag)) {
                    // Reached only on an exact match. The new binding goes back unchanged through
                    // getDataBinder to its caller.
                    return new ActivityAddNotificationBinding(component, view);
                }
                // String concatenation calls the tag's toString for the message. For example, a
                // view tagged for dialog_alert that arrives with this ID reports Received:
                // layout/dialog_alert_0 next to the expected name activity_add_notification.
                throw new IllegalArgumentException("The tag for activity_add_notification is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_add_territory_0".equals(tag)) {
                    return new ActivityAddTerritoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_territory is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_behavior_detail_0".equals(tag)) {
                    return new ActivityBehaviorDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_behavior_detail is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_behavior_event_0".equals(tag)) {
                    return new ActivityBehaviorEventBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_behavior_event is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_behavior_filter_0".equals(tag)) {
                    return new ActivityBehaviorFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_behavior_filter is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_behavior_search_0".equals(tag)) {
                    return new ActivityBehaviorSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_behavior_search is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_calendar_0".equals(tag)) {
                    return new ActivityCalendarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_camera_preview_0".equals(tag)) {
                    return new ActivityCameraPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera_preview is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_car_detail_0".equals(tag)) {
                    return new ActivityCarDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_car_group_dialog_0".equals(tag)) {
                    return new ActivityCarGroupDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_car_group_dialog is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_chat_0".equals(tag)) {
                    return new ActivityChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            }
            case  12: {
                // activity_contacts and activity_contacts_li differ only by a suffix, and equals
                // needs the whole text. A view tagged layout/activity_contacts_li_0 that is sent
                // with activity_contacts's ID fails here instead of being accepted as a prefix
                // match.
                if ("layout/activity_contacts_0".equals(tag)) {
                    return new ActivityContactsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_contacts_li_0".equals(tag)) {
                    return new ActivityContactsLiBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts_li is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_container_0".equals(tag)) {
                    return new ActivityContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_conversation_0".equals(tag)) {
                    return new ActivityConversationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_custom_commands_0".equals(tag)) {
                    return new ActivityCustomCommandsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_custom_commands is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_distance_measurement_0".equals(tag)) {
                    return new ActivityDistanceMeasurementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_distance_measurement is invalid. Received: " + tag);
            }
            case  18: {
                // The fuel group at 18 to 21 follows the same exact-match rule.
                // layout/activity_fuel_detail_0 does not equal layout/activity_fuel_0, so an
                // activity_fuel_detail view passed with activity_fuel's ID throws from this case.
                if ("layout/activity_fuel_0".equals(tag)) {
                    return new ActivityFuelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fuel is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_fuel_detail_0".equals(tag)) {
                    return new ActivityFuelDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fuel_detail is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_fuel_filter_0".equals(tag)) {
                    return new ActivityFuelFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fuel_filter is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_fuel_graph_0".equals(tag)) {
                    return new ActivityFuelGraphBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fuel_graph is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_image_0".equals(tag)) {
                    return new ActivityImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
            }
            case  23: {
                // equals is case-sensitive. A tag written Layout/activity_language_0, with a
                // capital L, would fail this test and end in the throw below.
                if ("layout/activity_language_0".equals(tag)) {
                    return new ActivityLanguageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_maintenance_detail_0".equals(tag)) {
                    return new ActivityMaintenanceDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_maintenance_detail is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_maintenance_services_add_0".equals(tag)) {
                    return new ActivityMaintenanceServicesAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_maintenance_services_add is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_menu_0".equals(tag)) {
                    return new ActivityMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_menu_holder_0".equals(tag)) {
                    // Each call that passes the test constructs a new object. Nothing here caches
                    // bindings, so binding the same view twice yields two distinct binding
                    // instances.
                    return new ActivityMenuHolderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_menu_holder is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_notification_settings_0".equals(tag)) {
                    return new ActivityNotificationSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_onboarding_0".equals(tag)) {
                    return new ActivityOnboardingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_reports_routes_detail_0".equals(tag)) {
                    return new ActivityReportsRoutesDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reports_routes_detail is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_reservation_create_0".equals(tag)) {
                    return new ActivityReservationCreateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reservation_create is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_reservation_map_0".equals(tag)) {
                    return new ActivityReservationMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reservation_map is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/activity_reservation_view_0".equals(tag)) {
                    return new ActivityReservationViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reservation_view is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_routes_reports_0".equals(tag)) {
                    return new ActivityRoutesReportsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_routes_reports is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_search_0".equals(tag)) {
                    // The component argument reaches the binding constructor exactly as
                    // getDataBinder received it. This class neither reads nor replaces it.
                    return new ActivitySearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_search_destinations_0".equals(tag)) {
                    return new ActivitySearchDestinationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_destinations is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_settings_car_groups_0".equals(tag)) {
                    return new ActivitySettingsCarGroupsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings_car_groups is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_settings_live_map_0".equals(tag)) {
                    return new ActivitySettingsLiveMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings_live_map is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_settings_notification_0".equals(tag)) {
                    return new ActivitySettingsNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings_notification is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_temperature_0".equals(tag)) {
                    return new ActivityTemperatureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_temperature is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_territories_0".equals(tag)) {
                    return new ActivityTerritoriesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_territories is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/activity_workspace_0".equals(tag)) {
                    return new ActivityWorkspaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_workspace is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/beacons_search_fragment_0".equals(tag)) {
                    return new BeaconsSearchFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for beacons_search_fragment is invalid. Received: " + tag);
            }
            case  44: {
                // behavior_table at 44 and row_behavior_table at 128 sit in different helpers with
                // different tag strings. A row_behavior_table view sent with behavior_table's ID
                // is refused here, even though one name contains the other.
                if ("layout/behavior_table_0".equals(tag)) {
                    return new BehaviorTableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for behavior_table is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/bottom_date_navigation_0".equals(tag)) {
                    return new BottomDateNavigationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_date_navigation is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/dialog_alert_0".equals(tag)) {
                    return new DialogAlertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/dialog_call_type_0".equals(tag)) {
                    return new DialogCallTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_call_type is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/dialog_chat_type_0".equals(tag)) {
                    return new DialogChatTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_chat_type is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/dialog_choose_car_0".equals(tag)) {
                    return new DialogChooseCarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_choose_car is invalid. Received: " + tag);
            }
            // Last case of this helper: index 50 gives (50 - 1) / 50 = 0, so getDataBinder still
            // routes it here rather than to bindLayouts51To100.
            case  50: {
                if ("layout/dialog_choose_car_or_driver_0".equals(tag)) {
                    return new DialogChooseCarOrDriverBinding(component, view);
                }
                // IllegalArgumentException is a RuntimeException, so it needs no throws clause. A
                // caller catching RuntimeException handles both this and the missing-tag failure
                // from getDataBinder.
                throw new IllegalArgumentException("The tag for dialog_choose_car_or_driver is invalid. Received: " + tag);
            }
        }
        // Reached only with an index outside 1 to 50, which getDataBinder never passes here.
        return null;
    }

    /**
     * Builds bindings for indices 51 to 100, from dialog_choose_vibration through
     * fragment_reservations_dates. The method is public and final: subclasses cannot override it,
     * and a direct caller bypasses getDataBinder's null check. A null tag passed directly
     * therefore ends in IllegalArgumentException with Received: null, not RuntimeException.
     * Unlisted indices return null.
     */
    public final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // As in the first helper, each case either returns or throws, so control leaves the switch
        // only when the index has no label in 51 to 100.
        switch(localizedLayoutId) {
            case  51: {
                // First case of this helper. getDataBinder sends index 51 here because (51 - 1) / 50 = 1.
                if ("layout/dialog_choose_vibration_0".equals(tag)) {
                    return new DialogChooseVibrationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_choose_vibration is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/dialog_conversation_options_0".equals(tag)) {
                    return new DialogConversationOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_conversation_options is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/dialog_date_period_0".equals(tag)) {
                    return new DialogDatePeriodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_date_period is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/dialog_image_source_0".equals(tag)) {
                    return new DialogImageSourceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_image_source is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/dialog_maintenance_add_done_renew_0".equals(tag)) {
                    return new DialogMaintenanceAddDoneRenewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_maintenance_add_done_renew is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/dialog_multi_option_0".equals(tag)) {
                    return new DialogMultiOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_multi_option is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/dialog_reservation_0".equals(tag)) {
                    return new DialogReservationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reservation is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/dialog_reservation_car_0".equals(tag)) {
                    return new DialogReservationCarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reservation_car is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/dialog_toggle_relay_0".equals(tag)) {
                    return new DialogToggleRelayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_toggle_relay is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/fragment_add_notification_0".equals(tag)) {
                    return new FragmentAddNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_notification is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/fragment_add_territory_map_0".equals(tag)) {
                    return new FragmentAddTerritoryMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_territory_map is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/fragment_add_territory_save_0".equals(tag)) {
                    return new FragmentAddTerritorySaveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_territory_save is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/fragment_add_territory_type_0".equals(tag)) {
                    return new FragmentAddTerritoryTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_territory_type is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/fragment_address_list_0".equals(tag)) {
                    return new FragmentAddressListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/fragment_all_alerts_0".equals(tag)) {
                    return new FragmentAllAlertsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_alerts is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/fragment_behavior_map_0".equals(tag)) {
                    return new FragmentBehaviorMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_behavior_map is invalid. Received: " + tag);
            }
            case  67: {
                // Spelling matters here. Only layout/fragment_behaviour_0 is accepted, so a tag
                // spelled behavior without the u fails and throws, even though
                // fragment_behavior_map at 66 uses that spelling.
                if ("layout/fragment_behaviour_0".equals(tag)) {
                    return new FragmentBehaviourBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_behaviour is invalid. Received: " + tag);
            }
            case  68: {
                // The three fragment_car_detail_ layouts at 68, 69 and 70 each accept only their
                // own tag. The shared prefix gives no fallback between them.
                if ("layout/fragment_car_detail_alerts_0".equals(tag)) {
                    return new FragmentCarDetailAlertsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car_detail_alerts is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/fragment_car_detail_currently_0".equals(tag)) {
                    return new FragmentCarDetailCurrentlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car_detail_currently is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/fragment_car_detail_routes_0".equals(tag)) {
                    return new FragmentCarDetailRoutesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car_detail_routes is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/fragment_car_list_0".equals(tag)) {
                    return new FragmentCarListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car_list is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/fragment_car_map_0".equals(tag)) {
                    return new FragmentCarMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_car_map is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/fragment_choose_notif_group_0".equals(tag)) {
                    return new FragmentChooseNotifGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_notif_group is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/fragment_choose_notif_type_0".equals(tag)) {
                    return new FragmentChooseNotifTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_notif_type is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/fragment_command_select_0".equals(tag)) {
                    return new FragmentCommandSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_command_select is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/fragment_command_send_0".equals(tag)) {
                    return new FragmentCommandSendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_command_send is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/fragment_conversations_li_0".equals(tag)) {
                    return new FragmentConversationsLiBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_conversations_li is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/fragment_destination_search_0".equals(tag)) {
                    return new FragmentDestinationSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_destination_search is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/fragment_dialog_tracking_link_0".equals(tag)) {
                    return new FragmentDialogTrackingLinkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_tracking_link is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/fragment_distance_measurement_overview_0".equals(tag)) {
                    return new FragmentDistanceMeasurementOverviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_distance_measurement_overview is invalid. Received: " + tag);
            }
            case  81: {
                // fragment_fuel_graph and activity_fuel_graph at 21 build different binding
                // classes. The tag string keeps an activity view from being bound with the
                // fragment class, since this case refuses layout/activity_fuel_graph_0.
                if ("layout/fragment_fuel_graph_0".equals(tag)) {
                    return new FragmentFuelGraphBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fuel_graph is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/fragment_fuel_stops_0".equals(tag)) {
                    return new FragmentFuelStopsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fuel_stops is invalid. Received: " + tag);
            }
            case  83: {
                // fragment_maintenance is a prefix of the four names at 84 to 87, but equals
                // compares the whole text. For example, a tag of
                // layout/fragment_maintenance_fleet_0 fails this case and throws.
                if ("layout/fragment_maintenance_0".equals(tag)) {
                    return new FragmentMaintenanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/fragment_maintenance_documents_0".equals(tag)) {
                    return new FragmentMaintenanceDocumentsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance_documents is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/fragment_maintenance_fleet_0".equals(tag)) {
                    return new FragmentMaintenanceFleetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance_fleet is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/fragment_maintenance_repairs_0".equals(tag)) {
                    return new FragmentMaintenanceRepairsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance_repairs is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/fragment_maintenance_services_0".equals(tag)) {
                    return new FragmentMaintenanceServicesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_maintenance_services is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/fragment_mdetail_car_0".equals(tag)) {
                    return new FragmentMdetailCarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mdetail_car is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/fragment_menu_behavior_0".equals(tag)) {
                    return new FragmentMenuBehaviorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_behavior is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/fragment_menu_fuel_0".equals(tag)) {
                    return new FragmentMenuFuelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_fuel is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/fragment_menu_messaging_0".equals(tag)) {
                    return new FragmentMenuMessagingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_messaging is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/fragment_menu_more_0".equals(tag)) {
                    return new FragmentMenuMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_menu_more is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/fragment_messages_chat_0".equals(tag)) {
                    return new FragmentMessagesChatBinding(component, view);
                }
                // The message names the layout this index expects, and the Received part shows the
                // actual tag. A view tagged layout/fragment_messaging_list_0 that arrives here
                // reports fragment_messages_chat as the expected layout.
                throw new IllegalArgumentException("The tag for fragment_messages_chat is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/fragment_messaging_list_0".equals(tag)) {
                    return new FragmentMessagingListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_messaging_list is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/fragment_notif_settings_detail_0".equals(tag)) {
                    return new FragmentNotifSettingsDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notif_settings_detail is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/fragment_notif_settings_type_0".equals(tag)) {
                    return new FragmentNotifSettingsTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notif_settings_type is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/fragment_notifications_0".equals(tag)) {
                    return new FragmentNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/fragment_reports_0".equals(tag)) {
                    return new FragmentReportsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/fragment_reservations_0".equals(tag)) {
                    return new FragmentReservationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reservations is invalid. Received: " + tag);
            }
            // Last case: (100 - 1) / 50 = 1 keeps it in this helper. Index 101 already computes
            // group 2.
            case  100: {
                if ("layout/fragment_reservations_dates_0".equals(tag)) {
                    return new FragmentReservationsDatesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reservations_dates is invalid. Received: " + tag);
            }
        }
        // Reached only with an index outside 51 to 100, which getDataBinder never passes here.
        return null;
    }

    /**
     * Builds bindings for indices 101 to 150, from fragment_search_toolbar through
     * row_field_text_input_input. This range mixes the last fragment_ layouts, the marker, loader
     * and maintenance_add_ layouts, the reservations_child_ group and the first thirty row_
     * layouts. It is public and final like the other helpers, and an index outside the range
     * returns null.
     */
    public final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Labels run from 101 to 150 with no gaps, so every group 2 index in the table has a case
        // here.
        switch(localizedLayoutId) {
            case  101: {
                // First case of this helper. getDataBinder sends index 101 here because (101 - 1) / 50 = 2.
                if ("layout/fragment_search_toolbar_0".equals(tag)) {
                    return new FragmentSearchToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_toolbar is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case  103: {
                if ("layout/fragment_temperature_0".equals(tag)) {
                    return new FragmentTemperatureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_temperature is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/fragment_workspaces_li_0".equals(tag)) {
                    return new FragmentWorkspacesLiBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_workspaces_li is invalid. Received: " + tag);
            }
            case  105: {
                // layout_circle_marker and layout_custom_marker begin with layout_, so their
                // expected tags contain the word layout twice, as in
                // layout/layout_circle_marker_0. Both occurrences must be present for equals to
                // succeed.
                if ("layout/layout_circle_marker_0".equals(tag)) {
                    return new LayoutCircleMarkerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_circle_marker is invalid. Received: " + tag);
            }
            case  106: {
                if ("layout/layout_custom_marker_0".equals(tag)) {
                    return new LayoutCustomMarkerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_custom_marker is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/loader_full_0".equals(tag)) {
                    return new LoaderFullBinding(component, view);
                }
                // For a tag that is not null but does not match, the message shows it as text. A
                // direct call to this helper with a null tag shows Received: null, because
                // concatenation turns null into that word.
                throw new IllegalArgumentException("The tag for loader_full is invalid. Received: " + tag);
            }
            case  108: {
                if ("layout/maintenance_add_margin_0".equals(tag)) {
                    return new MaintenanceAddMarginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for maintenance_add_margin is invalid. Received: " + tag);
            }
            case  109: {
                if ("layout/maintenance_add_title_0".equals(tag)) {
                    return new MaintenanceAddTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for maintenance_add_title is invalid. Received: " + tag);
            }
            case  110: {
                if ("layout/map_settings_dialog_fragment_0".equals(tag)) {
                    return new MapSettingsDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for map_settings_dialog_fragment is invalid. Received: " + tag);
            }
            case  111: {
                // reservations_child_button_delete and reservations_child_button_save, at 111 and
                // 112, differ only in the last word. The full-string comparison still tells them
                // apart.
                if ("layout/reservations_child_button_delete_0".equals(tag)) {
                    return new ReservationsChildButtonDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_button_delete is invalid. Received: " + tag);
            }
            case  112: {
                if ("layout/reservations_child_button_save_0".equals(tag)) {
                    return new ReservationsChildButtonSaveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_button_save is invalid. Received: " + tag);
            }
            case  113: {
                if ("layout/reservations_child_dates_0".equals(tag)) {
                    return new ReservationsChildDatesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_dates is invalid. Received: " + tag);
            }
            case  114: {
                if ("layout/reservations_child_destination_input_0".equals(tag)) {
                    return new ReservationsChildDestinationInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_destination_input is invalid. Received: " + tag);
            }
            case  115: {
                if ("layout/reservations_child_destinations_0".equals(tag)) {
                    return new ReservationsChildDestinationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_destinations is invalid. Received: " + tag);
            }
            case  116: {
                if ("layout/reservations_child_drivers_0".equals(tag)) {
                    return new ReservationsChildDriversBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_drivers is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/reservations_child_map_0".equals(tag)) {
                    return new ReservationsChildMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_map is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/reservations_child_title_0".equals(tag)) {
                    return new ReservationsChildTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_title is invalid. Received: " + tag);
            }
            case  119: {
                if ("layout/reservations_child_vehicles_0".equals(tag)) {
                    return new ReservationsChildVehiclesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_vehicles is invalid. Received: " + tag);
            }
            case  120: {
                // reservations_child_vehicles at 119 is a prefix of this name. A view tagged
                // layout/reservations_child_vehicles_0 does not match here and throws.
                if ("layout/reservations_child_vehicles_vehicle_0".equals(tag)) {
                    return new ReservationsChildVehiclesVehicleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reservations_child_vehicles_vehicle is invalid. Received: " + tag);
            }
            case  121: {
                if ("layout/row_address_search_0".equals(tag)) {
                    return new RowAddressSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_address_search is invalid. Received: " + tag);
            }
            case  122: {
                if ("layout/row_behavior_company_0".equals(tag)) {
                    return new RowBehaviorCompanyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_company is invalid. Received: " + tag);
            }
            case  123: {
                if ("layout/row_behavior_dr_monthly_rating_0".equals(tag)) {
                    return new RowBehaviorDrMonthlyRatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_dr_monthly_rating is invalid. Received: " + tag);
            }
            case  124: {
                if ("layout/row_behavior_dr_performance_0".equals(tag)) {
                    return new RowBehaviorDrPerformanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_dr_performance is invalid. Received: " + tag);
            }
            case  125: {
                if ("layout/row_behavior_dr_single_rating_0".equals(tag)) {
                    return new RowBehaviorDrSingleRatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_dr_single_rating is invalid. Received: " + tag);
            }
            case  126: {
                if ("layout/row_behavior_event_0".equals(tag)) {
                    return new RowBehaviorEventBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_event is invalid. Received: " + tag);
            }
            case  127: {
                if ("layout/row_behavior_filter_0".equals(tag)) {
                    return new RowBehaviorFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_filter is invalid. Received: " + tag);
            }
            case  128: {
                if ("layout/row_behavior_table_0".equals(tag)) {
                    return new RowBehaviorTableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_table is invalid. Received: " + tag);
            }
            case  129: {
                // The four row_behavior_table_ parts at 129 to 132 each have a distinct tag and
                // binding class. Swapping two of their indices in the table would make correctly
                // tagged views throw here.
                if ("layout/row_behavior_table_cell_0".equals(tag)) {
                    return new RowBehaviorTableCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_table_cell is invalid. Received: " + tag);
            }
            case  130: {
                if ("layout/row_behavior_table_column_0".equals(tag)) {
                    return new RowBehaviorTableColumnBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_table_column is invalid. Received: " + tag);
            }
            case  131: {
                if ("layout/row_behavior_table_corner_0".equals(tag)) {
                    return new RowBehaviorTableCornerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_table_corner is invalid. Received: " + tag);
            }
            case  132: {
                if ("layout/row_behavior_table_row_0".equals(tag)) {
                    return new RowBehaviorTableRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behavior_table_row is invalid. Received: " + tag);
            }
            case  133: {
                if ("layout/row_behaviour_driver_0".equals(tag)) {
                    return new RowBehaviourDriverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_behaviour_driver is invalid. Received: " + tag);
            }
            case  134: {
                if ("layout/row_car_search_0".equals(tag)) {
                    return new RowCarSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_car_search is invalid. Received: " + tag);
            }
            case  135: {
                if ("layout/row_custom_command_0".equals(tag)) {
                    return new RowCustomCommandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_custom_command is invalid. Received: " + tag);
            }
            case  136: {
                if ("layout/row_detail_accessory_0".equals(tag)) {
                    return new RowDetailAccessoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_accessory is invalid. Received: " + tag);
            }
            case  137: {
                if ("layout/row_detail_alert_0".equals(tag)) {
                    return new RowDetailAlertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_alert is invalid. Received: " + tag);
            }
            case  138: {
                if ("layout/row_detail_can_0".equals(tag)) {
                    return new RowDetailCanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_can is invalid. Received: " + tag);
            }
            case  139: {
                // The row_detail_ layouts span 136 to 145, all inside this helper, since (136 - 1)
                // / 50 and (145 - 1) / 50 both equal 2.
                if ("layout/row_detail_fuel_tank_0".equals(tag)) {
                    return new RowDetailFuelTankBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_fuel_tank is invalid. Received: " + tag);
            }
            case  140: {
                if ("layout/row_detail_fuel_tank_single_0".equals(tag)) {
                    return new RowDetailFuelTankSingleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_fuel_tank_single is invalid. Received: " + tag);
            }
            case  141: {
                if ("layout/row_detail_other_0".equals(tag)) {
                    return new RowDetailOtherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_other is invalid. Received: " + tag);
            }
            case  142: {
                if ("layout/row_detail_routes_alert_0".equals(tag)) {
                    return new RowDetailRoutesAlertBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_routes_alert is invalid. Received: " + tag);
            }
            case  143: {
                if ("layout/row_detail_routes_info_0".equals(tag)) {
                    return new RowDetailRoutesInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_routes_info is invalid. Received: " + tag);
            }
            case  144: {
                if ("layout/row_detail_routes_item_0".equals(tag)) {
                    return new RowDetailRoutesItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_routes_item is invalid. Received: " + tag);
            }
            case  145: {
                if ("layout/row_detail_single_0".equals(tag)) {
                    return new RowDetailSingleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_detail_single is invalid. Received: " + tag);
            }
            case  146: {
                if ("layout/row_dr_behavior_top_0".equals(tag)) {
                    return new RowDrBehaviorTopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_dr_behavior_top is invalid. Received: " + tag);
            }
            case  147: {
                if ("layout/row_driver_item_0".equals(tag)) {
                    return new RowDriverItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_driver_item is invalid. Received: " + tag);
            }
            case  148: {
                if ("layout/row_empty_title_subtitle_image_0".equals(tag)) {
                    return new RowEmptyTitleSubtitleImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_empty_title_subtitle_image is invalid. Received: " + tag);
            }
            case  149: {
                if ("layout/row_field_text_input_0".equals(tag)) {
                    return new RowFieldTextInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_field_text_input is invalid. Received: " + tag);
            }
            // Last case: (150 - 1) / 50 = 2. row_field_unknown at 151 computes group 3 and is
            // checked in bindLayouts151To191.
            case  150: {
                if ("layout/row_field_text_input_input_0".equals(tag)) {
                    return new RowFieldTextInputInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_field_text_input_input is invalid. Received: " + tag);
            }
        }
        // Reached only with an index outside 101 to 150, which getDataBinder never passes here.
        return null;
    }

    /**
     * Builds bindings for local indices 151 to 191, from row_field_unknown through
     * window_behavior_event_info. This block holds 41 layouts rather than 50, so indices 192 to
     * 200 can be added here without a new branch in getDataBinder. Null comes back for an index outside 151 to
     * 191.
     */
    public final ViewDataBinding bindLayouts151To191(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Labels run from 151 through 191 with no gaps, so every index the table holds for group 3
        // has a case here.
        switch(localizedLayoutId) {
            case  151: {
                // First case of this helper. getDataBinder sends index 151 here because (151 - 1) / 50 = 3.
                if ("layout/row_field_unknown_0".equals(tag)) {
                    return new RowFieldUnknownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_field_unknown is invalid. Received: " + tag);
            }
            case  152: {
                if ("layout/row_fuel_stop_0".equals(tag)) {
                    return new RowFuelStopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_fuel_stop is invalid. Received: " + tag);
            }
            case  153: {
                if ("layout/row_fuel_stop_summary_0".equals(tag)) {
                    return new RowFuelStopSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_fuel_stop_summary is invalid. Received: " + tag);
            }
            case  154: {
                if ("layout/row_graph_data_0".equals(tag)) {
                    return new RowGraphDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_graph_data is invalid. Received: " + tag);
            }
            case  155: {
                if ("layout/row_maintenance_attachment_0".equals(tag)) {
                    return new RowMaintenanceAttachmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_attachment is invalid. Received: " + tag);
            }
            case  156: {
                if ("layout/row_maintenance_big_checkbox_0".equals(tag)) {
                    return new RowMaintenanceBigCheckboxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_big_checkbox is invalid. Received: " + tag);
            }
            case  157: {
                if ("layout/row_maintenance_button_0".equals(tag)) {
                    return new RowMaintenanceButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_button is invalid. Received: " + tag);
            }
            case  158: {
                if ("layout/row_maintenance_checkbox_expand_0".equals(tag)) {
                    return new RowMaintenanceCheckboxExpandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_checkbox_expand is invalid. Received: " + tag);
            }
            case  159: {
                if ("layout/row_maintenance_document_0".equals(tag)) {
                    return new RowMaintenanceDocumentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_document is invalid. Received: " + tag);
            }
            case  160: {
                if ("layout/row_maintenance_multi_text_0".equals(tag)) {
                    return new RowMaintenanceMultiTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_multi_text is invalid. Received: " + tag);
            }
            case  161: {
                if ("layout/row_maintenance_radio_0".equals(tag)) {
                    return new RowMaintenanceRadioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_radio is invalid. Received: " + tag);
            }
            case  162: {
                if ("layout/row_maintenance_repair_0".equals(tag)) {
                    return new RowMaintenanceRepairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_repair is invalid. Received: " + tag);
            }
            case  163: {
                if ("layout/row_maintenance_service_0".equals(tag)) {
                    return new RowMaintenanceServiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_service is invalid. Received: " + tag);
            }
            case  164: {
                if ("layout/row_maintenance_single_selector_0".equals(tag)) {
                    return new RowMaintenanceSingleSelectorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_single_selector is invalid. Received: " + tag);
            }
            case  165: {
                if ("layout/row_maintenance_text_area_0".equals(tag)) {
                    return new RowMaintenanceTextAreaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_text_area is invalid. Received: " + tag);
            }
            case  166: {
                if ("layout/row_maintenance_text_clone_0".equals(tag)) {
                    return new RowMaintenanceTextCloneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_maintenance_text_clone is invalid. Received: " + tag);
            }
            case  167: {
                if ("layout/row_menu_more_0".equals(tag)) {
                    return new RowMenuMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_menu_more is invalid. Received: " + tag);
            }
            case  168: {
                if ("layout/row_message_file_0".equals(tag)) {
                    return new RowMessageFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_file is invalid. Received: " + tag);
            }
            case  169: {
                // row_message_file, row_message_location and row_message_text each have a _right
                // counterpart at the next index, 168 to 173. Each of the six cases accepts only
                // its own tag, so the two variants are never bound with each other's class.
                if ("layout/row_message_file_right_0".equals(tag)) {
                    return new RowMessageFileRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_file_right is invalid. Received: " + tag);
            }
            case  170: {
                if ("layout/row_message_location_0".equals(tag)) {
                    return new RowMessageLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_location is invalid. Received: " + tag);
            }
            case  171: {
                if ("layout/row_message_location_right_0".equals(tag)) {
                    return new RowMessageLocationRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_location_right is invalid. Received: " + tag);
            }
            case  172: {
                if ("layout/row_message_text_0".equals(tag)) {
                    return new RowMessageTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_text is invalid. Received: " + tag);
            }
            case  173: {
                if ("layout/row_message_text_right_0".equals(tag)) {
                    return new RowMessageTextRightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_message_text_right is invalid. Received: " + tag);
            }
            case  174: {
                // fragment_notif_settings_detail at 95 is handled in bindLayouts51To100 with its
                // own tag. Only layout/row_notif_settings_detail_0 passes here.
                if ("layout/row_notif_settings_detail_0".equals(tag)) {
                    return new RowNotifSettingsDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_notif_settings_detail is invalid. Received: " + tag);
            }
            case  175: {
                if ("layout/row_notification_0".equals(tag)) {
                    return new RowNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
            }
            case  176: {
                if ("layout/row_place_search_0".equals(tag)) {
                    return new RowPlaceSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_place_search is invalid. Received: " + tag);
            }
            case  177: {
                if ("layout/row_place_vehicle_0".equals(tag)) {
                    return new RowPlaceVehicleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_place_vehicle is invalid. Received: " + tag);
            }
            case  178: {
                if ("layout/row_report_route_item_0".equals(tag)) {
                    return new RowReportRouteItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_report_route_item is invalid. Received: " + tag);
            }
            case  179: {
                // The row_reservations_ layouts take 179 to 184 in this helper, apart from the
                // reservations_child_ layouts at 111 to 120 in bindLayouts101To150. Their names
                // and tags do not overlap.
                if ("layout/row_reservations_calendar_0".equals(tag)) {
                    return new RowReservationsCalendarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_calendar is invalid. Received: " + tag);
            }
            case  180: {
                if ("layout/row_reservations_cell_0".equals(tag)) {
                    return new RowReservationsCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_cell is invalid. Received: " + tag);
            }
            case  181: {
                if ("layout/row_reservations_column_0".equals(tag)) {
                    return new RowReservationsColumnBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_column is invalid. Received: " + tag);
            }
            case  182: {
                if ("layout/row_reservations_corner_0".equals(tag)) {
                    return new RowReservationsCornerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_corner is invalid. Received: " + tag);
            }
            case  183: {
                if ("layout/row_reservations_rowheader_car_0".equals(tag)) {
                    return new RowReservationsRowheaderCarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_rowheader_car is invalid. Received: " + tag);
            }
            case  184: {
                if ("layout/row_reservations_rowheader_title_0".equals(tag)) {
                    return new RowReservationsRowheaderTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_reservations_rowheader_title is invalid. Received: " + tag);
            }
            case  185: {
                if ("layout/row_route_stop_item_0".equals(tag)) {
                    return new RowRouteStopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_route_stop_item is invalid. Received: " + tag);
            }
            case  186: {
                if ("layout/row_service_child_date_0".equals(tag)) {
                    return new RowServiceChildDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_service_child_date is invalid. Received: " + tag);
            }
            case  187: {
                if ("layout/row_service_child_dropdown_0".equals(tag)) {
                    return new RowServiceChildDropdownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_service_child_dropdown is invalid. Received: " + tag);
            }
            case  188: {
                if ("layout/row_single_option_item_0".equals(tag)) {
                    return new RowSingleOptionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_single_option_item is invalid. Received: " + tag);
            }
            case  189: {
                if ("layout/row_title_action_0".equals(tag)) {
                    return new RowTitleActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_title_action is invalid. Received: " + tag);
            }
            case  190: {
                // row_vibrate at 190 and dialog_choose_vibration at 51 are unrelated entries with
                // separate helpers and tags. Only the exact text layout/row_vibrate_0 builds
                // RowVibrateBinding.
                if ("layout/row_vibrate_0".equals(tag)) {
                    return new RowVibrateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_vibrate is invalid. Received: " + tag);
            }
            // Highest label in the class: (191 - 1) / 50 = 3. A label added here also needs a
            // matching put in the static block, because getDataBinder reaches this switch only
            // with an index the table returns.
            case  191: {
                if ("layout/window_behavior_event_info_0".equals(tag)) {
                    return new WindowBehaviorEventInfoBinding(component, view);
                }
                // Any tag other than the exact string ends here, including a tag that names
                // another layout. The message text is built only on this failing path.
                throw new IllegalArgumentException("The tag for window_behavior_event_info is invalid. Received: " + tag);
            }
        }
        // Reached only with an index outside 151 to 191, which getDataBinder never passes here with the
        // current table.
        return null;
    }
}
