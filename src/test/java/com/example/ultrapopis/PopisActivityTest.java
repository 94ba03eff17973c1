/*
 * Robolectric tests of the inventory screen, each started from seeded local data with a fixed
 * device, company and date. Offices and assets are entered by typing, by a scan result handed back
 * as if from Capture, or by a pick on the search screen. The tests then check the name fields, the
 * warning toasts and the list of assets for the office. Insert, the keyboard's Done action and a
 * confirmed long press change which rows are recorded.
 */
package com.example.ultrapopis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.PopisViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopisActivityTest {
    private PopisActivity popis;
    private EditText kancelarija, kancelarijaOpis, sredstvo, sredstvoOpis;

    @Before
    public void open() {
        // STOBARAS and search are static, so they outlive the previous test's activity and must be
        // reset before each new one is built.
        PopisActivity.STOBARAS = "";
        PopisActivity.search = "";
        // The seed must run before the activity is built, because the screen reads the local
        // tables while it is created.
        TestData.seed(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("ANDROID_ID", TestData.ACTIVE_DEVICE).putExtra("WS_IP", TestData.COMPANY)
                .putExtra("DATUM_POPIS", "05/03/2026");
        popis = Robolectric.buildActivity(PopisActivity.class, intent).setup().get();
        kancelarija = popis.findViewById(R.id.kancelarijaEditText);
        kancelarijaOpis = popis.findViewById(R.id.kancelarijaOpisEditText);
        sredstvo = popis.findViewById(R.id.sredstvoEditText);
        sredstvoOpis = popis.findViewById(R.id.sredstvoOpisEditText);
    }

    /** Types a code and moves the focus away, as a person leaving the field does. */
    private void type(EditText field, String code) {
        // Focus is moved to the other field after the text is set, so the screen's focus-loss
        // handling runs the lookup just as it does for a person.
        field.requestFocus();
        field.setText(code);
        popis.findViewById(field == kancelarija ? R.id.sredstvoEditText : R.id.kancelarijaEditText).requestFocus();
    }

    private void scan(int button, String code) {
        popis.findViewById(button).performClick();
        Intent capture = shadowOf(popis).getNextStartedActivityForResult().intent;
        assertEquals(Capture.class.getName(), capture.getComponent().getClassName());
        // The scanned code travels in the SCAN_RESULT extra of an OK result, which the screen
        // reads as if it had been typed.
        shadowOf(popis).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Opens the search screen through its button, picks the row that starts with code (null: Back), and comes back. */
    static void pickInSearch(Activity from, int button, String code) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        SearchKancelarijaActivity search = Robolectric.buildActivity(SearchKancelarijaActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.lv_searchKancelarijaList);
        for (int i = 0; code != null && i < list.getCount(); i++) {
            if (((String) list.getItemAtPosition(i)).startsWith(code)) list.performItemClick(null, i, i);
        }
        if (code == null) search.onBackPressed();
        assertTrue(search.isFinishing());
        // A cancelled result with no data is delivered, so the assertions after this call show
        // that the pick reaches the caller by some other route than the result intent.
        shadowOf(from).receiveResult(intent, Activity.RESULT_CANCELED, null);
    }

    private ListAdapter rows() {
        return ((ListView) popis.findViewById(R.id.listViewPopis)).getAdapter();
    }

    private PopisViewModel row(int i) {
        return (PopisViewModel) rows().getItem(i);
    }

    /** An office by typing, scan or search fills its name and its assets; unknown warns and clears; Back keeps it. */
    @Test
    public void officeByTypingScanOrSearch() {
        // The trailing space is expected to be trimmed: the field ends up as "010305", its name is
        // filled and that office lists its two assets.
        type(kancelarija, "010305 ");
        assertEquals("010305", kancelarija.getText().toString());
        assertEquals("Сметководство", kancelarijaOpis.getText().toString());
        assertEquals(2, rows().getCount());

        // An unknown office code empties both fields and shows the warning toast instead of
        // keeping the bad input.
        type(kancelarija, "999999");
        assertEquals("", kancelarija.getText().toString());
        assertEquals("", kancelarijaOpis.getText().toString());
        assertEquals("Внесовте непостоечка канцеларија!!!", ShadowToast.getTextOfLatestToast());

        scan(R.id.btn_kancelarijaScan, "010306");
        assertEquals("Набавка", kancelarijaOpis.getText().toString());
        // After the scan the list is rebuilt for office 010306, whose first row is asset 200001.
        assertEquals("200001", row(0).getIdent());

        pickInSearch(popis, R.id.btn_search_kancelarija, "020101");
        assertEquals("020101", kancelarija.getText().toString());
        assertEquals("Магацин", kancelarijaOpis.getText().toString());
        // 020101 is a valid office with no assets, so its name shows but the list is empty.
        assertEquals(0, rows().getCount());

        // Pressing Back on the search screen must leave the chosen office and its name in place
        // and must add no toast; the toast count taken before it proves the second part.
        int toasts = ShadowToast.shownToastCount();
        pickInSearch(popis, R.id.btn_search_kancelarija, null);
        assertEquals("020101", kancelarija.getText().toString());
        assertEquals("Магацин", kancelarijaOpis.getText().toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** An asset by typing, scan or search fills its name; unknown warns and clears. */
    @Test
    public void assetByTypingScanOrSearch() {
        type(sredstvo, "100001");
        assertEquals("Работна маса", sredstvoOpis.getText().toString());

        // An unknown asset code clears the asset field and its name and warns with its own toast
        // text.
        type(sredstvo, "555");
        assertEquals("", sredstvo.getText().toString());
        assertEquals("", sredstvoOpis.getText().toString());
        assertEquals("Внесовте непостоечко средство!!!", ShadowToast.getTextOfLatestToast());

        scan(R.id.btn_sredstvoScan, "200001");
        assertEquals("Лаптоп", sredstvoOpis.getText().toString());

        // Fills the in-memory asset cache that the asset search lists; without it the search would
        // have no rows to pick.
        new LocalDB(popis).populateSredstva(true);
        pickInSearch(popis, R.id.btn_search_sredstvo, "100002");
        assertEquals("100002", sredstvo.getText().toString());
        assertEquals("Канцелариски стол", sredstvoOpis.getText().toString());
    }

    /** A click on btn_insertPopis, or Done in the asset field, records the asset and lists it first. */
    @Test
    public void insertRecordsTheAssetFirstInTheList() {
        type(kancelarija, "010305");
        type(sredstvo, "100002");
        // Insert records the asset for the office and date, moves it to the top of the list marked
        // as recorded, and clears the asset field for the next entry.
        popis.findViewById(R.id.btn_insertPopis).performClick();
        assertEquals("100002", row(0).getIdent());
        assertEquals(1, row(0).getPopisano());
        assertEquals("", sredstvo.getText().toString());

        type(sredstvo, "200001");
        // The Done key on the asset field must do the same as the Insert button.
        sredstvo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("200001", row(0).getIdent());
        // Three rows: the office's two own assets plus 200001, which was recorded here although
        // the seed lists it under office 010306.
        assertEquals(3, rows().getCount());
        TextView ident = rows().getView(0, null, popis.findViewById(R.id.listViewPopis)).findViewById(R.id.textViewPopisIdent);
        // The ident of the top, just-recorded row is expected in the colour #5E5C5C.
        assertEquals(Color.parseColor("#5E5C5C"), ident.getCurrentTextColor());
        // Both inserts are stored for office 010305 on 05/03/2026, and the earliest stored row is
        // the first insert, asset 100002.
        assertEquals(2, new LocalDB(popis).queryPopisSoParam("010305", "05/03/2026").size());
        assertEquals("Канцелариски стол", new LocalDB(popis).queryPopis("").get(0).getNaziv());
    }

    private void longPressAndConfirm(int position) {
        ListView list = popis.findViewById(R.id.listViewPopis);
        // The listener is called directly with a null view, so the screen's handler must work from
        // the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so that any work the dialog's yes button posts finishes
        // before the test checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press adds an unlisted row, and deletes a listed one, after the dialog's yes. */
    @Test
    public void longPressAddsOrDeletes() {
        type(kancelarija, "010305");
        // At first no row of the office is recorded, so row 0 shows 0.
        assertEquals(0, row(0).getPopisano());
        longPressAndConfirm(1);
        // Confirming on position 1 records that asset and moves it to the top, so row 0 now shows
        // 1 and the other row 0.
        assertEquals(1, row(0).getPopisano());
        assertEquals(0, row(1).getPopisano());

        // Confirming on the recorded top row deletes its record, so both rows read 0 again.
        longPressAndConfirm(0);
        assertEquals(0, row(0).getPopisano());
        assertEquals(0, row(1).getPopisano());
    }
}
