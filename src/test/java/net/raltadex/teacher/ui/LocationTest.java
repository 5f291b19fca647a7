/*
 * Robolectric tests for the child location and school bus screens, run against the fake backend
 * from AppTest. Most flows pick a row in a list, capture the intent Robolectric records, build the
 * map activity from it, wait for its single overlay and compare the map center in millionths of a
 * degree. The bus test follows one new bus through the add form, both manager tabs, its map and a
 * long-press delete, all through the backend's buses table.
 */
package net.raltadex.teacher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.PoiOverlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.AppTest;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.ui.activity.AddSchoolCarActivity;
import net.raltadex.teacher.ui.activity.BabyHistoryLocationActivity;
import net.raltadex.teacher.ui.activity.BabyLocationActivity;
import net.raltadex.teacher.ui.activity.BabyLocationMapActivity;
import net.raltadex.teacher.ui.activity.SchoolBusLocationMapActivity;
import net.raltadex.teacher.ui.activity.SchoolCarLocationMapActivity;
import net.raltadex.teacher.ui.activity.SchoolCarManagerActivity;
import net.raltadex.teacher.ui.fragment.SchoolCarLocationFragment;
import net.raltadex.teacher.ui.fragment.SchoolCarManagerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LocationTest extends AppTest {

    /** J23: a child without a watch gets the toast; a child with one opens the map at its converted position. */
    @Test
    public void childPositionOnMap() {
        // The teacher's home opens the child location list.
        Activity list = TestSupport.open(TestSupport.home(false), R.string.btn_baby_location);
        assertEquals(BabyLocationActivity.class, list.getClass());
        RecyclerView grid = list.findViewById(R.id.gridview);
        TestSupport.waitFor("children", () -> grid.getAdapter().getItemCount() == 4);
        assertFalse(backend.cleartext.contains("/Shuttle_getStudentStaus.do"));
        TestSupport.layout(grid);
        // The child at position 2 has no watch, so the click only shows a toast and starts
        // nothing.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("宝贝暂无定位设备", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
        // The child at position 0 has a watch, and the map intent carries its id.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("W1001", started.getStringExtra("watch_id"));

        // The map screen is built from the recorded intent, so it reads the same watch_id.
        Activity map = Robolectric.buildActivity(BabyLocationMapActivity.class, started).setup().get();
        MapView mapView = map.findViewById(R.id.map_view);
        // Once the position arrives the map holds exactly one overlay, the child's marker.
        TestSupport.waitFor("marker", () -> mapView.getOverlays().size() == 1);
        // WGS-84 39.9087,116.3975 lies about 150 m north-east of itself in GCJ-02
        assertPoint(39910103, 116403744, mapView.getMapCenter());
        // The overlay is a PoiOverlay whose first item carries the child's name.
        assertEquals("李小明", ((PoiOverlay) mapView.getOverlays().get(0)).getPoiItems().get(0).name);
    }

    /** The watch service's other answers: an unknown watch and a watch with no position yet. */
    @Test
    public void watchWithoutPositionGetsToasts() {
        TestSupport.login(false);
        // One watch id leads to one error text and the other to a second, so the two watch cases
        // are told apart by their messages.
        assertEquals(map("W1005"), RaltaDexApplication.getInstance().getString(R.string.get_baby_location_error));
        assertEquals(map("W1004"), RaltaDexApplication.getInstance().getString(R.string.get_location_info_error));
    }

    /** J24: the watch's past positions, newest first. */
    @Test
    public void historyListsAddressAndTime() {
        TestSupport.login(false);
        // The history screen only needs the watch id; no child name is passed.
        Intent intent = new Intent(RaltaDexApplication.getInstance(), BabyHistoryLocationActivity.class).putExtra("watch_id", "W1001");
        Activity history = Robolectric.buildActivity(BabyHistoryLocationActivity.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // The watch has three past positions, so the list waits for three rows before layout.
        TestSupport.waitFor("rows", () -> rows.getAdapter().getItemCount() == 3);
        TestSupport.layout(rows);
        // Position 1 is the second-newest entry, since the list is newest first.
        assertEquals("幸福路1号", text(rows, 1, R.id.tv_address));
        assertEquals("2026-12-12 07:45:00", text(rows, 1, R.id.tv_date));
    }

    /** J25: the bus picker map shows the first bus's position. */
    @Test
    public void busPickerMapShowsBus() {
        // The screen is built without an intent, so with nothing passed in it shows the first bus.
        TestSupport.login(true);
        Activity screen = Robolectric.buildActivity(SchoolCarLocationMapActivity.class).setup().get();
        MapView mapView = screen.findViewById(R.id.map_view);
        TestSupport.waitFor("marker", () -> mapView.getOverlays().size() == 1);
        // The center is matched within 2 millionths of a degree on each axis.
        assertPoint(39921403, 116416243, mapView.getMapCenter());
        assertEquals("1号车", TestSupport.text(screen, R.id.ns_class_name));
    }

    /** J26/J27: a bus added in management shows in both tabs, its map finds it by GPS id, and a long press deletes it. */
    @Test
    public void addLocateAndDeleteBus() {
        // The director's home opens bus management.
        Activity manager = TestSupport.open(TestSupport.home(true), R.string.btn_school_car_location);
        assertEquals(SchoolCarManagerActivity.class, manager.getClass());
        // The manager's confirm button starts the add form instead of saving anything.
        TestSupport.click(manager, R.id.confirm);
        Intent add = Shadows.shadowOf(manager).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddSchoolCarActivity.class, add).setup().get();
        // Confirming an empty form shows a toast and leaves the form open.
        TestSupport.click(form, R.id.confirm);
        assertEquals("请填写校车信息", ShadowToast.getTextOfLatestToast());
        TestSupport.fill(form, R.id.et_school_car_id, "2号车");
        TestSupport.fill(form, R.id.et_school_car_no, "京B54321");
        TestSupport.fill(form, R.id.et_school_car_gps, "G3002");
        TestSupport.click(form, R.id.confirm);
        // On success the form finishes itself, so the test waits on isFinishing.
        TestSupport.waitFor("added", form::isFinishing);
        // The buses table started with one bus and now holds two.
        assertEquals(2, backend.table("buses").size());

        // A fresh manager is built so that both tabs load the updated bus list.
        Activity again = Robolectric.buildActivity(SchoolCarManagerActivity.class).setup().get();
        // tab reads each fragment's view, so the fragments need their views before the lookups
        // below.
        PickupTest.recreateViews((FragmentActivity) again);
        RecyclerView locations = tab(again, SchoolCarLocationFragment.class);
        RecyclerView managed = tab(again, SchoolCarManagerFragment.class);
        TestSupport.waitFor("both lists", () -> locations.getAdapter().getItemCount() == 2 && managed.getAdapter().getItemCount() == 2);
        TestSupport.layout(locations);
        // The new bus is at position 1, and its map intent carries the GPS id as car_id.
        locations.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent mapIntent = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals("G3002", mapIntent.getStringExtra("car_id"));
        Activity map = Robolectric.buildActivity(SchoolBusLocationMapActivity.class, mapIntent).setup().get();
        MapView mapView = map.findViewById(R.id.map_view);
        TestSupport.waitFor("marker", () -> mapView.getOverlays().size() == 1);
        assertPoint(39931398, 116426237, mapView.getMapCenter());

        TestSupport.layout(managed);
        // A long press opens a confirmation dialog, and in it the negative button is the one that
        // deletes.
        managed.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor("deleted", () -> managed.getAdapter().getItemCount() == 1);
        assertEquals(1, backend.table("buses").size());
        // The location tab must also drop to one, so the delete reaches both lists.
        TestSupport.waitFor("location tab", () -> locations.getAdapter().getItemCount() == 1);
    }

    /** Opens the child map for a watch and returns the toast it shows. */
    private String map(String watchId) {
        // Clearing old toasts keeps a toast from an earlier call from ending the wait at once.
        ShadowToast.reset();
        Intent intent = new Intent(RaltaDexApplication.getInstance(), BabyLocationMapActivity.class)
                .putExtra("watch_id", watchId).putExtra("student_name", "宝贝");
        // Only the toast is read, so the built activity is not kept.
        Robolectric.buildActivity(BabyLocationMapActivity.class, intent).setup();
        TestSupport.waitFor("toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the list in the first fragment of the given class; if no fragment matches, the test
     * fails with the class name.
     */
    private static RecyclerView tab(Activity activity, Class<?> fragment) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    private static void assertPoint(int latE6, int lonE6, GeoPoint point) {
        // The ints are widened to doubles with a delta of 2, so 39910103 accepts any latitude from
        // 39910101 to 39910105.
        assertEquals(latE6, point.getLatitudeE6(), 2);
        assertEquals(lonE6, point.getLongitudeE6(), 2);
    }

    private static String text(RecyclerView list, int position, int id) {
        // The caller must lay out the list first, or the view holder at that position may be null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
