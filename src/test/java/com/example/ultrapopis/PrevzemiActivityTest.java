/*
 * Robolectric tests of the screen that downloads, uploads and starts an inventory. Each test opens
 * PrevzemiActivity through open with a device id, a host and a date, clicks one of its image
 * buttons, and waits with TestData.waitUntil for the background requests to finish. It then checks
 * the local tables, the toasts or the next activity. The last tests call the db download classes
 * directly and check that every SREDSTVA insert path keeps the new building and floor columns
 * apart.
 */
package com.example.ultrapopis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.ultrapopis.db.GetKancelarii;
import com.example.ultrapopis.db.GetParam;
import com.example.ultrapopis.db.GetZgradi;
import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.PopisModel;
import com.example.ultrapopis.model.SredstvaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrevzemiActivityTest {

    @Before
    public void emptyCache() {
        // DataHolder is a shared singleton, so its two asset lists are emptied before each test;
        // otherwise the cache check in popisNeedsADateAndCachesTheAssets could pass on data a
        // previous test left there.
        DataHolder.getInstance().setSredstvaModelList(new ArrayList<>());
        DataHolder.getInstance().setDataListSredstava(new ArrayList<>());
    }

    /**
     * Company is fixed to TestData.COMPANY; only the device, the host used for the requests and
     * the starting date vary between tests.
     */
    static PrevzemiActivity open(String androidId, String staticIp, String datum) {
        Intent intent = new Intent().putExtra("ANDROID_ID", androidId).putExtra("WS_IP", TestData.COMPANY)
                .putExtra("DATUM_POPIS", datum).putExtra("WS_IP_StaticIP", staticIp);
        return Robolectric.buildActivity(PrevzemiActivity.class, intent).setup().get();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The picked date shows as dd/MM/yyyy and goes to PARAM. */
    @Test
    public void pickedDateIsShownAndSaved() {
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "");
        a.findViewById(R.id.popisEditTextDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March, and the chosen day is expected to
        // show as 05/03/2026.
        dialog.updateDate(2026, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("05/03/2026", ((TextView) a.findViewById(R.id.popisEditTextDate)).getText().toString());
        // The date is also written to the first PARAM row, so it must be saved on confirm, not
        // only shown.
        assertEquals("05/03/2026", new LocalDB(a).queryParam("").get(0).getDatum_popis());
    }

    /** An active device fills every local table from the stand-in, through both Sredstva paths. */
    @Test
    public void downloadFillsTheLocalTables() throws Exception {
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "");
        LocalDB db = new LocalDB(a);
        a.findViewById(R.id.downloadImageView).performClick();
        // The wait ends only when all four assets and both suppliers are stored and the progress
        // bar is hidden, which marks the end of the whole download.
        TestData.waitUntil(() -> db.querySredstva("").size() == 4 && db.queryDobavuvac("").size() == 2
                && a.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        assertEquals(1, db.queryEdinica("").size());
        assertEquals(3, db.queryKancelarii("").size());
        assertEquals("010305", db.queryKancelarii(" where NAZIV = 'Сметководство'").get(0).getSifra());
        assertEquals(2, db.queryLokacii("").size());
        assertEquals(2, db.queryNabavuvac("").size());
        assertEquals(2, db.querySektor("").size());
        assertEquals(2, db.queryAmGrupa("").size());
        SredstvaModel laptop = db.querySredstva(" where IDENT = '200001'").get(0);
        assertEquals("Компјутер Сервис", laptop.getNabavuvac());
        // The laptop row must keep both the supplier name and its numeric id 2 from the server,
        // plus the supplier code K002.
        assertEquals(2, laptop.getNabavuvac_id());
        assertEquals("K002", laptop.getDobavuvac());
    }

    /** An inactive device is told so and gets no rows; no server gives the connection error. */
    @Test
    public void downloadRefusedForInactiveDeviceOrMissingServer() throws Exception {
        PrevzemiActivity a = open(TestData.INACTIVE_DEVICE, "ws.popis.example", "");
        a.findViewById(R.id.downloadImageView).performClick();
        // An inactive device gets the nonActiveDevice toast, and neither assets nor offices are
        // stored for it.
        TestData.waitUntil(() -> ShadowToast.showedToast(text(R.string.nonActiveDevice)));
        assertEquals(0, new LocalDB(a).querySredstva("").size());
        assertEquals(0, new LocalDB(a).queryKancelarii("").size());

        // Port 1 on the loopback address is expected to refuse the connection, which must surface
        // as the errorConnectingToServer toast.
        PrevzemiActivity b = open(TestData.ACTIVE_DEVICE, "127.0.0.1:1", "");
        b.findViewById(R.id.downloadImageView).performClick();
        TestData.waitUntil(() -> ShadowToast.showedToast(text(R.string.errorConnectingToServer)));
    }

    /** Upload marks the rows that the server accepted; an unknown asset stays unsent. */
    @Test
    public void uploadMarksAcceptedRows() throws Exception {
        LocalDB db = TestData.seed(RuntimeEnvironment.getApplication());
        // 999999 exists only in the local tables, so it is the row the server is expected to
        // refuse.
        db.addSredstva(TestData.sredstvo("999999", "Непознато", "05", "S01", "A10", 1, "", ""));
        for (String ident : new String[]{"100001", "999999"}) {
            PopisModel pm = new PopisModel();
            pm.setIdent(ident);
            pm.setKancelarija("010305");
            pm.setDatum_popis("05/03/2026");
            pm.setDatum_popisano("2026-03-05 10:00:00");
            pm.setEdinica("");
            pm.setANDROID_ID(TestData.ACTIVE_DEVICE);
            // Both rows start unsent ("0"); after the upload only the accepted one should be
            // marked as sent.
            pm.setPRENESENO("0");
            db.addPopis(pm);
        }
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "05/03/2026");
        a.findViewById(R.id.uploadImageView).performClick();
        TestData.waitUntil(() -> ShadowToast.showedToast(text(R.string.succesUpload)));

        // The where fragment picks the rows still marked "0"; only 999999 must remain, so 100001
        // was marked as accepted.
        List<PopisModel> unsent = db.getPopisForWS_companyID(" where POPIS.PRENESENO='0' ", TestData.COMPANY);
        assertEquals(1, unsent.size());
        assertEquals("999999", unsent.get(0).getIdent());
    }

    /** Without a date Popis is refused; with one the assets are cached and PopisActivity opens. */
    @Test
    public void popisNeedsADateAndCachesTheAssets() throws Exception {
        TestData.seed(RuntimeEnvironment.getApplication());
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "");
        a.findViewById(R.id.popisImageView).performClick();
        // Without a date the screen only shows the pick-a-date toast and starts nothing.
        assertEquals(text(R.string.odberi_datum_popis), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        PrevzemiActivity b = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "05/03/2026");
        b.findViewById(R.id.popisImageView).performClick();
        // The start of PopisActivity is waited for, because the assets are first loaded into the
        // cache off the main thread.
        TestData.waitUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent popis = shadowOf(b).getNextStartedActivity();
        assertEquals(PopisActivity.class.getName(), popis.getComponent().getClassName());
        assertEquals("05/03/2026", popis.getStringExtra("DATUM_POPIS"));
        assertEquals(3, DataHolder.getInstance().getSredstvaModelList().size());
        // Each cached list entry reads ident, " - ", name, a newline and the supplier name; the
        // seed yields three assets in the cache.
        assertTrue(DataHolder.getInstance().getDataListSredstava().contains("200001 - Лаптоп\nКомпјутер Сервис"));
    }

    /** The "without ident" text opens its screen; it and LoadingActivity show their layouts. */
    @Test
    public void sredstvaBezIdentAndLoadingOpen() {
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "");
        a.findViewById(R.id.sredstvaBezIdentTV).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SredstvaBezIdentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(SredstvaBezIdentActivity.class, next).setup().get()
                .findViewById(android.R.id.content).isShown());
        // Each screen is built from scratch and must show its content view without failing.
        assertTrue(Robolectric.buildActivity(LoadingActivity.class).setup().get()
                .findViewById(android.R.id.content).isShown());
    }

    /** The GET variants and GetParam's loading-screen download fill their tables. */
    @Test
    public void otherDbCallsWorkAgainstTheStandIn() throws Exception {
        PrevzemiActivity a = open(TestData.ACTIVE_DEVICE, "ws.popis.example", "");
        LocalDB db = new LocalDB(a);
        new GetKancelarii().getKancelariiFromMainDB(TestData.COMPANY, a);
        new GetZgradi().getZgradiFromMainDB(TestData.COMPANY, a);
        // Both GET downloads run at once; the wait ends only when offices and buildings are both
        // stored, and building 02 is the one named Магацин.
        TestData.waitUntil(() -> db.queryKancelarii("").size() == 3 && db.queryZgradi("").size() == 2);
        assertEquals("Магацин", db.queryZgradi(" where ZGRADA = '02'").get(0).getNaziv());

        // The last argument is null; the call must open LoadingActivity at once and then fill the
        // asset, sector and PARAM tables in the background.
        new GetParam().postParamFromMainDbAndGetAllData(TestData.COMPANY, TestData.ACTIVE_DEVICE, "ws.popis.example", a, null);
        assertEquals(LoadingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestData.waitUntil(() -> db.querySredstva("").size() == 4 && db.querySektor("").size() == 2);
        assertFalse(db.queryParam("").isEmpty());
    }

    /** Each SREDSTVA write and read keeps the floor (N_KAT) apart from the building (N_ZGRADA). */
    @Test
    public void sredstvaKeepTheNewBuildingAndFloorApart() {
        LocalDB db = new LocalDB(RuntimeEnvironment.getApplication());
        List<SredstvaModel> models = new ArrayList<>();
        for (String ident : new String[]{"1", "2", "3"}) {
            // Each model gets building "Z" plus its ident and floor "K" plus its ident, so for
            // ident "2" the values are "Z2" and "K2", and a swap of the two columns would fail the
            // check below.
            SredstvaModel m = TestData.sredstvo(ident, "Маса", "05", "S01", "A10", 1, "", "");
            m.setN_zgrada("Z" + ident);
            m.setN_kat("K" + ident);
            models.add(m);
        }
        // One model goes through each of the three insert paths: the single insert,
        // batchInsertSredstva and batchInsertSredstva_ok.
        db.addSredstva(models.get(0));
        db.batchInsertSredstva(models.subList(1, 2));
        db.batchInsertSredstva_ok(models.subList(2, 3));
        // The cache is rebuilt from the table so that both the direct query and the DataHolder
        // list can be checked with the same loop.
        db.populateSredstva(true);
        for (List<SredstvaModel> read : Arrays.asList(db.querySredstva(""), DataHolder.getInstance().getSredstvaModelList())) {
            assertEquals(3, read.size());
            for (SredstvaModel m : read) {
                assertEquals("Z" + m.getIdent(), m.getN_zgrada());
                assertEquals("K" + m.getIdent(), m.getN_kat());
            }
        }
    }
}
