/*
 * Fills a new local database with fixed offices, assets, sectors and lookup rows for tests, and
 * lets a test run the Robolectric main looper until a condition holds. Asset rows go through
 * sredstvo, so they share the same company and location codes.
 */
package com.example.ultrapopis;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.ultrapopis.db.LocalDB;
import com.example.ultrapopis.model.AmGrupaModel;
import com.example.ultrapopis.model.DobavuvacModel;
import com.example.ultrapopis.model.KancelariiModel;
import com.example.ultrapopis.model.NabavuvacModel;
import com.example.ultrapopis.model.SektorModel;
import com.example.ultrapopis.model.SredstvaModel;

import java.util.function.BooleanSupplier;

/** Rows that the tests put into the local database, and a bounded wait for main-looper callbacks. */
final class TestData {
    static final String ACTIVE_DEVICE = "a1b2c3d4e5f60718";
    static final String INACTIVE_DEVICE = "0000neaktiven000";
    static final String COMPANY = "firma.test";

    static LocalDB seed(Context context) {
        LocalDB db = new LocalDB(context);
        db.addKancelarii(new KancelariiModel(-1, "01", "", "01", "03", "05", "010305", "", "Сметководство"));
        db.addKancelarii(new KancelariiModel(-1, "01", "", "01", "03", "06", "010306", "", "Набавка"));
        db.addKancelarii(new KancelariiModel(-1, "01", "", "02", "01", "01", "020101", "", "Магацин"));
        // Two assets sit under office code "05" and one under "06". The third uses group A20,
        // purchaser 2 and supplier K002, which have no matching rows seeded here.
        db.addSredstva(sredstvo("100001", "Работна маса", "05", "S01", "A10", 1, "Мебел Дизајн", "K001"));
        db.addSredstva(sredstvo("100002", "Канцелариски стол", "05", "S01", "A10", 1, "Мебел Дизајн", "K001"));
        db.addSredstva(sredstvo("200001", "Лаптоп", "06", "S02", "A20", 2, "Компјутер Сервис", "K002"));
        db.addSektor(new SektorModel(-1, "01", "S01", "Финансии"));
        db.addSektor(new SektorModel(-1, "01", "S02", "Логистика"));
        db.addAmGrupa(new AmGrupaModel(-1, "A10", "Мебел"));
        db.addNabavuvac(new NabavuvacModel(-1, 1, "Мебел Дизајн"));
        db.addDobavuvac(new DobavuvacModel(-1, "K001", "Мебел Дизајн ДОО"));
        return db;
    }

    static SredstvaModel sredstvo(String ident, String naziv, String kancelar, String sektor, String amgrupa,
                                  int nabavuvacId, String nabavuvac, String dobavuvac) {
        // The identifier also builds the second code, so "100001" gives "S-100001"; the other
        // arguments are fixed or blank.
        return new SredstvaModel(-1, "01", "S-" + ident, ident, naziv, "01", "03", kancelar, "L1",
                "", "", "", "", "", sektor, amgrupa, nabavuvacId, nabavuvac, dobavuvac);
    }

    /**
     * The condition is checked first, so a true condition returns at once. Otherwise each pass
     * runs pending main-looper work, then sleeps 10 ms. It fails with AssertionError after 20
     * seconds, since 20_000_000_000 ns is 20 s.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private TestData() {
    }
}
