/*
 * Robolectric tests of the three search screens opened from the inventory screen: the office and
 * asset search, the advanced asset form and the single-field picker. Each screen is opened by
 * clicking its button on the caller and building the started intent. Picks are handed back through
 * static fields, which the tests read directly. A cancelled result is then delivered to let the
 * caller react.
 */
package com.example.ultrapopis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.ultrapopis.db.LocalDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {
    private PopisActivity popis;

    @Before
    public void open() {
        PopisActivity.STOBARAS = "";
        PopisActivity.search = "";
        LocalDB db = TestData.seed(RuntimeEnvironment.getApplication());
        // The asset search lists the DataHolder cache, so the cache is filled from the seeded
        // table before the inventory screen opens.
        db.populateSredstva(true);
        // No WS_IP extra is set here; these tests use only local data.
        Intent intent = new Intent().putExtra("ANDROID_ID", TestData.ACTIVE_DEVICE).putExtra("DATUM_POPIS", "05/03/2026");
        popis = Robolectric.buildActivity(PopisActivity.class, intent).setup().get();
    }

    private static <T extends Activity> T opened(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started intent is checked to target the expected screen before that screen is built
        // from it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called for each row so that the adapter's drawing code runs; the row text
            // is then appended after a '|', giving for example "|S01 - Финансии|S02 - Логистика".
            list.getAdapter().getView(i, null, list); // each row is drawn, as the screen draws it
            s.append('|').append(list.getItemAtPosition(i));
        }
        return s.toString();
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** All offices, filtered by text (3+ characters), building and floor; a pick goes back to Popis. */
    @Test
    public void officeSearchFiltersAndHandsBackThePick() {
        SearchKancelarijaActivity search = opened(popis, R.id.btn_search_kancelarija, SearchKancelarijaActivity.class);
        ListView list = search.findViewById(R.id.lv_searchKancelarijaList);
        assertEquals("|010305 - Сметководство|010306 - Набавка|020101 - Магацин", rows(list));

        // Two characters do not filter yet, so all three offices stay listed; from "Наб" on, only
        // the matching office remains.
        setText(search, R.id.et_search, "На");
        assertEquals(3, list.getAdapter().getCount());
        setText(search, R.id.et_search, "Наб");
        assertEquals("|010306 - Набавка", rows(list));
        // Building 02 narrows the list to 020101; after the building is cleared, floor 03 keeps
        // the two 0103 offices.
        setText(search, R.id.zgrada_ET, "02");
        assertEquals("|020101 - Магацин", rows(list));
        setText(search, R.id.zgrada_ET, "");
        setText(search, R.id.katET, "03");
        assertEquals("|010305 - Сметководство|010306 - Набавка", rows(list));

        // Clicking position 1 of the floor-filtered list picks 010306 and closes the search; its
        // code and name are then shown on the inventory screen.
        list.performItemClick(null, 1, 1);
        assertTrue(search.isFinishing());
        shadowOf(popis).receiveResult(shadowOf(popis).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("010306", text(popis, R.id.kancelarijaEditText));
        assertEquals("Набавка", text(popis, R.id.kancelarijaOpisEditText));
    }

    private void advance(SearchKancelarijaActivity search, String sektor) {
        SearchSredstvaActivity form = opened(search, R.id.btn_search_sredstvo_advance, SearchSredstvaActivity.class);
        setText(form, R.id.sektorEditText, sektor);
        // The form closes on the button, and its filters stay in static fields that the search
        // screen reads when the result arrives.
        form.findViewById(R.id.btn_prikaziSredstva).performClick();
        assertTrue(form.isFinishing());
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    /** The cached assets, the text filter, and the list rebuilt from the advanced form, whatever was typed. */
    @Test
    public void assetSearchRebuildsTheListFromTheAdvancedForm() {
        SearchKancelarijaActivity search = opened(popis, R.id.btn_search_sredstvo, SearchKancelarijaActivity.class);
        ListView list = search.findViewById(R.id.lv_searchKancelarijaList);
        assertEquals(3, list.getAdapter().getCount());

        // Sector S99 matches nothing, so the screen warns and keeps its three rows instead of
        // emptying the list.
        advance(search, "S99");
        assertEquals("Не се најдени податоци за дадените услови!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());

        setText(search, R.id.et_search, "стол");
        assertEquals(1, list.getAdapter().getCount());
        // Although "стол" is still typed, the S02 result replaces the list with the one laptop;
        // clicking it puts its ident in PopisActivity.search.
        advance(search, "S02");
        assertEquals("|200001 - Лаптоп\nКомпјутер Сервис", rows(list));
        list.performItemClick(null, 0, 0);
        assertEquals("200001", PopisActivity.search);
    }

    /** Picks the first row of the lookup opened by button and returns to the form. */
    private static void lookup(SearchSredstvaActivity form, int button, boolean pick) {
        SearchOpstActivity opst = opened(form, button, SearchOpstActivity.class);
        // With pick false the picker is left unpicked, so the field must keep its earlier value.
        if (pick) ((ListView) opst.findViewById(R.id.lv_searchOpstList)).performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    /** Each lookup fills its name, one left without a pick keeps it; the button sets the filters. */
    @Test
    public void advancedFormLooksUpEachFieldAndSetsTheFilters() {
        SearchSredstvaActivity form = Robolectric.buildActivity(SearchSredstvaActivity.class).setup().get();
        lookup(form, R.id.btn_search_sektor, true);
        lookup(form, R.id.btn_search_sektor, false);
        // The second, unpicked sector lookup keeps S01 and raises no toast.
        assertEquals("S01", text(form, R.id.sektorEditText));
        assertEquals(0, ShadowToast.shownToastCount());

        lookup(form, R.id.btn_search_amgrupa, true);
        lookup(form, R.id.btn_search_nabavuvac, true);
        lookup(form, R.id.btn_search_dobavuvac, true);
        assertEquals("Финансии", text(form, R.id.sektorOpisEditText));
        assertEquals("Мебел", text(form, R.id.amgrupaOpisEditText));
        assertEquals("Мебел Дизајн", text(form, R.id.nabavuvacOpisEditText));
        assertEquals("Мебел Дизајн ДОО", text(form, R.id.dobavuvacOpisEditText));

        // The button copies the four chosen codes into the static filters of
        // SearchKancelarijaActivity, the supplier id as an Integer, and then finishes.
        form.findViewById(R.id.btn_prikaziSredstva).performClick();
        assertEquals("S01", SearchKancelarijaActivity.IzbranSektor);
        assertEquals("A10", SearchKancelarijaActivity.IzbranAmGrupa);
        assertEquals(Integer.valueOf(1), SearchKancelarijaActivity.IzbranNabavuvacId);
        assertEquals("K001", SearchKancelarijaActivity.IzbranDobavuvac);
        assertTrue(form.isFinishing());

        SearchSredstvaActivity typed = Robolectric.buildActivity(SearchSredstvaActivity.class).setup().get();
        // Eleven typed digits are expected to become 123456789, the first nine of them, as the
        // supplier id filter.
        setText(typed, R.id.nabavuvacEditText, "12345678901");
        typed.findViewById(R.id.btn_prikaziSredstva).performClick();
        assertEquals(Integer.valueOf(123456789), SearchKancelarijaActivity.IzbranNabavuvacId);
    }

    /** The picker lists the chosen table, filters as typed, and hands back the picked code. */
    @Test
    public void pickerFiltersAsTypedAndHandsBackTheCode() {
        SearchSredstvaActivity form = Robolectric.buildActivity(SearchSredstvaActivity.class).setup().get();
        SearchOpstActivity opst = opened(form, R.id.btn_search_sektor, SearchOpstActivity.class);
        ListView list = opst.findViewById(R.id.lv_searchOpstList);
        assertEquals("|S01 - Финансии|S02 - Логистика", rows(list));

        // A lowercase "л" still keeps "Логистика", so the picker's filter ignores case; the pick
        // then leaves "S02" in SearchSredstvaActivity.searchOpst.
        setText(opst, R.id.et_searchOpst, "л");
        assertEquals("|S02 - Логистика", rows(list));
        list.performItemClick(null, 0, 0);
        assertEquals("S02", SearchSredstvaActivity.searchOpst);
        assertTrue(opst.isFinishing());
    }
}
