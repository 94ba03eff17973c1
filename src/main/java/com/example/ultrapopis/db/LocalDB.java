/*
 * Local SQLite store for an asset inventory app: it creates and upgrades the schema, inserts rows
 * from model objects and reads them back into models. Reference tables such as EDINICA, SEKTOR,
 * LOKACII, ZGRADI, AMGRUPA, NABAVUVAC and DOBAVUVAC each have an add and a query method. SREDSTVA
 * holds the assets, and POPIS holds the listing entries, which the readers join to SREDSTVA on
 * IDENT. Most query methods append a caller-supplied where_str to a fixed SELECT and map cursor
 * columns by position, so a SELECT list and its getter indices must change together. Every read
 * method closes its cursor and the database handle before returning, and populateSredstva fills
 * the shared DataHolder lists.
 */
package com.example.ultrapopis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.example.ultrapopis.DataHolder;
import com.example.ultrapopis.model.AmGrupaModel;
import com.example.ultrapopis.model.DobavuvacModel;
import com.example.ultrapopis.model.EdinicaModel;
import com.example.ultrapopis.model.KancelariiModel;
import com.example.ultrapopis.model.LokaciiModel;
import com.example.ultrapopis.model.NabavuvacModel;
import com.example.ultrapopis.model.ParamModel;
import com.example.ultrapopis.model.PopisModel;
import com.example.ultrapopis.model.PopisViewModel;
import com.example.ultrapopis.model.SektorModel;
import com.example.ultrapopis.model.SredstvaModel;
import com.example.ultrapopis.model.ZgradiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalDB extends SQLiteOpenHelper {
    /**
     * Names used by the SQL in this class. Several of them, such as EDINICA, SEKTOR, AMGRUPA,
     * NABAVUVAC and DOBAVUVAC, serve both as a table name and as a column name. Many raw SQL
     * strings below spell these names literally instead of using the constants, so renaming a
     * constant alone does not rename those columns.
     */
    public static final String EDINICA ="EDINICA";
    public static final String SEKTOR ="SEKTOR";
    public static final String NAZIV ="NAZIV";
    public static final String ID ="ID";
    public static final String AMGRUPA ="AMGRUPA";
    public static final String OPIS ="OPIS";
    public static final String NABAVUVAC_ID ="NABAVUVAC_ID";
    public static final String KANCELARII ="KANCELARII";
    public static final String DATUM_POPIS ="DATUM_POPIS";
    public static final String ZGRADA ="ZGRADA";
    public static final String KAT ="KAT";
    public static final String KANCELAR ="KANCELAR";
    public static final String SIFRA ="SIFRA";
    public static final String K_IDENT ="K_IDENT";
    public static final String LOKACII ="LOKACII";
    public static final String LOKACIJA ="LOKACIJA";
    public static final String ZGRADI ="ZGRADI";
    public static final String NABAVUVAC ="NABAVUVAC";
    public static final String SREDSTVA ="SREDSTVA";
    public static final String IDENT ="IDENT";
    public static final String DATUM_POPISANO = "DATUM_POPISANO";
    public static final String N_ZGRADA = "N_ZGRADA";
    public static final String N_KAT = "N_KAT";
    public static final String N_KANCELAR = "N_KANCELAR";
    public static final String KANCELARIJA = "KANCELARIJA";
    public static final String POPIS = "POPIS";
    public static final String ANDROID_ID = "ANDROID_ID";
    public static final String PRENESENO = "PRENESENO";
    public static final String PARAM = "PARAM";
    public static final String WS_IP = "WS_IP";
    public static final String AKTIVEN = "AKTIVEN";
    public static final String DOBAVUVAC = "DOBAVUVAC";
    public static final String DOBAVUVAC_OPIS = "DOBAVUVAC_OPIS";

    public LocalDB(Context context) {
        // Schema version 5. onUpgrade brings older files up to this version, so raising it needs a
        // matching upgrade step there, and onCreate must already produce the final schema.
        super(context, "ultraPopis.db", null, 5);
    }

    /**
     * Builds the full version-5 schema for a fresh install. onUpgrade is not called for a new
     * file, so every table or column added in a later version must also appear here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table gets an INTEGER PRIMARY KEY AUTOINCREMENT ID as its first column, which is
        // why the SELECT * readers below map getInt(0) to the id and read the data columns from
        // index 1.
        String tableSektor = "CREATE TABLE " + SEKTOR + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + EDINICA+ " TEXT, " + SEKTOR + " TEXT, " + NAZIV + " TEXT )";
        db.execSQL(tableSektor);
        String tableAmGrupa = "CREATE TABLE " + AMGRUPA + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + AMGRUPA + " TEXT, " + OPIS + " TEXT )";
        db.execSQL(tableAmGrupa);
        String tableNabavuvac = "CREATE TABLE " + NABAVUVAC + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + NABAVUVAC_ID + " INTEGER, " + NAZIV + " TEXT )";
        db.execSQL(tableNabavuvac);
        String tableKancelarii = "CREATE TABLE " + KANCELARII + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + EDINICA + " TEXT, " +
                DATUM_POPIS + " TEXT, " + ZGRADA + " TEXT, " + KAT + " TEXT," + KANCELAR + " TEXT, " +
                SIFRA + " TEXT," + K_IDENT + " TEXT, " + NAZIV + " TEXT )";
        db.execSQL(tableKancelarii);
        String tableEdinica = "CREATE TABLE " + EDINICA + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + EDINICA+ " TEXT, " + NAZIV + " TEXT  )";
        db.execSQL(tableEdinica);
        String tableLokacii = "CREATE TABLE " + LOKACII + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + EDINICA+ " TEXT, " +LOKACIJA + " TEXT, " + NAZIV + " TEXT  )";
        db.execSQL(tableLokacii);
        // On a fresh file this column order fixes the positions seen by SELECT *, but the SREDSTVA
        // readers name their columns explicitly and so do not depend on it. NABAVUVAC_ID is the
        // only INTEGER data column; all other values, dates included, are stored as TEXT.
        String tableSredstva = "CREATE TABLE " + SREDSTVA + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + EDINICA+ " TEXT, "   + SIFRA + " TEXT , " + IDENT + " TEXT, " + NAZIV + " TEXT, " + ZGRADA + " TEXT, " + KAT + " TEXT,"+ KANCELAR + " TEXT, "  +LOKACIJA + " TEXT , " + DATUM_POPIS + " TEXT, " + DATUM_POPISANO + " TEXT, " + N_ZGRADA + " TEXT, " + N_KAT + " TEXT, " + N_KANCELAR + " TEXT, " + SEKTOR + " TEXT , " + AMGRUPA + " TEXT , " + NABAVUVAC_ID + " INTEGER , " + NABAVUVAC + " TEXT , " + DOBAVUVAC + " TEXT  )";
        db.execSQL(tableSredstva);
        String tableZgradi = "CREATE TABLE " + ZGRADI + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + EDINICA+ " TEXT, "  +LOKACIJA + " TEXT, " + ZGRADA+ " TEXT, " + NAZIV + " TEXT  )";
        db.execSQL(tableZgradi);
        String tableParam = "CREATE TABLE " + PARAM + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + WS_IP + " TEXT, "+ ANDROID_ID + " TEXT , "  +DATUM_POPIS + " TEXT , "+ EDINICA + " TEXT , "+ AKTIVEN + " TEXT )";
        db.execSQL(tableParam);
        Log.i("TAG",tableParam);
        // POPIS has its own SIFRA column, but addPopis never fills it, and the join readers other
        // than queryPopis take SIFRA from SREDSTVA instead.
        String tablePopis = "CREATE TABLE " + POPIS + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , " + SIFRA+ " TEXT , " +IDENT + " TEXT, " + KANCELARIJA+ " TEXT , "  +DATUM_POPIS + " TEXT , " +DATUM_POPISANO + " TEXT , "  +EDINICA + " TEXT, "   +ANDROID_ID + " TEXT , "+ PRENESENO + " TEXT )";
        db.execSQL(tablePopis);
        // Seeds one PARAM row on a fresh install, so queryParam has a row to return before any
        // addParam call. The literal 0 goes into the TEXT column AKTIVEN, and isActiv reads it
        // back as not active.
        String insertParam =  "INSERT INTO "+PARAM  + " ("+ANDROID_ID+",  "+WS_IP+" ," +DATUM_POPIS+" , "+EDINICA+" , "+AKTIVEN+") VALUES ('NISTO', '' , '' , '', 0 )  ";
        db.execSQL(insertParam);

        // DOBAVUVAC is created after the seed insert, and the order does not matter because no
        // statement here refers to another table. The layout matches the statement onUpgrade runs
        // for files older than version 3, so both paths produce the same table.
        String tableDobavuvac = "CREATE TABLE " + DOBAVUVAC + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + DOBAVUVAC + " TEXT, " + DOBAVUVAC_OPIS + " TEXT  )";
        db.execSQL(tableDobavuvac);
    }

    /**
     * Steps are cumulative and run from oldest to newest. A version-2 file runs every block, a
     * version-3 file the two ALTERs and a version-4 file only the last. Each block must be safe to
     * run exactly once on a file of the version it guards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions before 3 have no DOBAVUVAC table
        if (oldVersion < 3) {
            String tableDobavuvac = "CREATE TABLE " + DOBAVUVAC + " ( " + ID +" INTEGER PRIMARY KEY AUTOINCREMENT , "  + DOBAVUVAC + " TEXT, " + DOBAVUVAC_OPIS + " TEXT  )";
            db.execSQL(tableDobavuvac);
        }
        // ALTER TABLE ADD COLUMN always appends at the end. On upgraded files DOBAVUVAC and
        // N_KAT therefore follow the older SREDSTVA columns, not the positions onCreate gives them.
        if (oldVersion < 4) {
            String alterTableSredstva = "ALTER TABLE " + SREDSTVA + " ADD COLUMN " + DOBAVUVAC + " TEXT";
            db.execSQL(alterTableSredstva);
        }
        // Before version 5 the floor column was created as N_ZGRADATEXT, so N_KAT was missing
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE " + SREDSTVA + " ADD COLUMN " + N_KAT + " TEXT");
        }

    }

    /**
     * Runs one caller-built statement that returns no rows on the writable handle. The result is
     * true once execSQL returns, and an SQL error surfaces as an exception from execSQL, so a
     * caller gets either true or an exception.
     */
    public boolean execQuery(String query) {
        boolean is_ok =false;
        SQLiteDatabase db =this.getWritableDatabase();
        db.execSQL(query);
        is_ok = true;

        return is_ok;
    }

    /**
     * Collects POPIS entries for sending, joined to SREDSTVA so that SIFRA and EDINICA come from
     * the asset row. where_str is appended after the join and must be empty or a complete clause
     * starting with WHERE or ORDER BY. Columns present in both tables, such as IDENT or EDINICA,
     * must be qualified. The INNER JOIN drops entries whose IDENT has no asset, and an IDENT that
     * appears twice in SREDSTVA yields two models for the same entry.
     */
    public List<PopisModel> getPopisForWS(String where_str) {
        List<PopisModel> returnList = new ArrayList<>();
        String query = "SELECT POPIS.ID, POPIS.IDENT,SREDSTVA.SIFRA,POPIS.KANCELARIJA ,POPIS.DATUM_POPIS ,  POPIS.DATUM_POPISANO ,SREDSTVA.EDINICA, POPIS.ANDROID_ID, POPIS.PRENESENO " +
                " " +
                " " +
                "  FROM POPIS INNER JOIN " +
                "SREDSTVA ON POPIS.IDENT=SREDSTVA.IDENT " + where_str;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query,null);
        // need to move to first - and if it exist proced else return empty list

        if (cursor.moveToFirst()) {
            do {
                PopisModel model = new PopisModel();
                // Indices follow the SELECT list above: 0 ID, 1 IDENT, 2 SIFRA, 3 KANCELARIJA, 4
                // DATUM_POPIS, 5 DATUM_POPISANO, 6 EDINICA, 7 ANDROID_ID.
                model.setId(cursor.getInt(0));
                model.setIdent(cursor.getString(1));
                model.setSifra(cursor.getString(2));
                model.setKancelarija(cursor.getString(3));
                model.setDatum_popis(cursor.getString(4));
                model.setDatum_popisano(cursor.getString(5));
                model.setEdinica(cursor.getString(6));
                model.setANDROID_ID(cursor.getString(7));
                // PRENESENO is selected as column 8 but is not read; each returned model carries
                // the literal "0" instead.
                model.setPRENESENO("0");

                returnList.add(model);

            }  while (cursor.moveToNext());
        }
        cursor.close();
        // Closing ends this handle's use; the next getReadableDatabase or getWritableDatabase call
        // on the helper opens the file again.
        db.close();
        return returnList;
    }

    /**
     * Same rows and mapping as getPopisForWS, with the given companyID copied onto every model.
     */
    public List<PopisModel> getPopisForWS_companyID(String where_str,String companyID) {
        List<PopisModel> returnList = new ArrayList<>();
        String query="SELECT POPIS.ID, POPIS.IDENT,SREDSTVA.SIFRA,POPIS.KANCELARIJA ,POPIS.DATUM_POPIS ,  POPIS.DATUM_POPISANO ,SREDSTVA.EDINICA, POPIS.ANDROID_ID, POPIS.PRENESENO " +
                " " +
                " " +
                "  FROM POPIS INNER JOIN " +
                "SREDSTVA ON POPIS.IDENT=SREDSTVA.IDENT "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);
        // need to move to first - and if it exist proced else return empty list

        if(cursor.moveToFirst()){

            do {
                PopisModel model= new PopisModel();
                model.setId(cursor.getInt(0));
                model.setIdent(cursor.getString(1));
                model.setSifra(cursor.getString(2));
                model.setKancelarija(cursor.getString(3));
                model.setDatum_popis(cursor.getString(4));
                model.setDatum_popisano(cursor.getString(5));
                model.setEdinica(cursor.getString(6));
                model.setANDROID_ID(cursor.getString(7));
                model.setPRENESENO("0");
                // companyID is not stored in any table. It comes only from the argument and is the
                // same on every model in the list.
                model.setCompanyID(companyID);

                returnList.add(model);

            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }
    /**
     * Returns SIFRA, IDENT and name for each POPIS row that matches where_str. The LEFT JOIN keeps
     * entries whose IDENT has no asset and gives them a null name, unlike the INNER JOIN used by
     * the other POPIS readers.
     */
    public List<PopisViewModel> queryPopis(String where_str) {
        List<PopisViewModel> returnList = new ArrayList<>();
        // POPIS has no NAZIV, so the name comes from the asset. where_str must qualify its columns,
        // as in POPIS.IDENT, since both tables share names.
        String query="SELECT POPIS.SIFRA,POPIS.IDENT,SREDSTVA.NAZIV FROM POPIS LEFT JOIN SREDSTVA ON POPIS.IDENT=SREDSTVA.IDENT "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);
        // need to move to first - and if it exist proced else return empty list

        if(cursor.moveToFirst()){

            do {
                PopisViewModel model= new PopisViewModel();
                model.setSifra(cursor.getString(0));
                model.setIdent(cursor.getString(1));
                model.setNaziv(cursor.getString(2));

                returnList.add(model);

            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * Lists the assets entered in POPIS for one date and one office, as SIFRA, IDENT and name. The
     * bind array order must match the placeholders: datum_popis fills the WHERE and kancelarija
     * fills the AND. String.valueOf turns a null argument into the text "null", which then matches
     * only rows that hold that text.
     */
    public List<PopisViewModel> queryPopisSoParam(String kancelarija, String datum_popis) {
        List<PopisViewModel> returnList = new ArrayList<>();
        String query="SELECT SREDSTVA.SIFRA,POPIS.IDENT,SREDSTVA.NAZIV FROM POPIS INNER JOIN " +
                "SREDSTVA ON POPIS.IDENT=SREDSTVA.IDENT  ";
        String whereDatum =  " WHERE POPIS.DATUM_POPIS= ? ";
        query = query+whereDatum;
        String whereKancelarija = " AND POPIS.KANCELARIJA= ? ";
        query = query+whereKancelarija;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,new String[]{String.valueOf(datum_popis), String.valueOf(kancelarija)});
        // need to move to first - and if it exist proced else return empty list

        if(cursor.moveToFirst()){

            do {
                PopisViewModel model= new PopisViewModel();
                model.setSifra(cursor.getString(0));
                model.setIdent(cursor.getString(1));
                model.setNaziv(cursor.getString(2));

                returnList.add(model);

            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * Builds the office view for one date. It first adds the entries already in POPIS, with
     * popisano 1 and id set to POPIS.ID. It then adds assets whose location matches the office but
     * which have no POPIS entry for that date, with popisano 0 and id 0. Both cursors use one
     * readable handle, which is closed only after both have been read.
     */
    public List<PopisViewModel> queryPopisISredstvaSoParam(String kancelarija, String datum_popis) {
        List<PopisViewModel> returnList = new ArrayList<>();
        SQLiteDatabase db=this.getReadableDatabase();
        String query="SELECT POPIS.ID, SREDSTVA.SIFRA,POPIS.IDENT,SREDSTVA.NAZIV FROM POPIS INNER JOIN " +
                "SREDSTVA ON POPIS.IDENT=SREDSTVA.IDENT  ";
        String whereDatum =  " WHERE POPIS.DATUM_POPIS= ? ";
        query = query+whereDatum;
        String whereKancelarija = " AND POPIS.KANCELARIJA= ? ";
        query = query+whereKancelarija;
        // Newest entries come first. The Java sort at the end keys on the same id, so the combined
        // list keeps this newest-first order.
        query +=" ORDER BY POPIS.ID DESC ";
        Log.i("QUERY POPIS",query);
        Cursor cursorPopis= db.rawQuery(query,new String[]{String.valueOf(datum_popis), String.valueOf(kancelarija)});

        if(cursorPopis.moveToFirst()){

            do {
                PopisViewModel model= new PopisViewModel();
                model.setSifra(cursorPopis.getString(1));
                model.setIdent(cursorPopis.getString(2));
                model.setNaziv(cursorPopis.getString(3));
                model.setPopisano(1);
                // A listed row's id is its POPIS.ID, so a caller can tell listed rows from
                // unlisted ones by either popisano or a non-zero id.
                model.setId(cursorPopis.getInt(0));
                returnList.add(model);
            }  while (cursorPopis.moveToNext());
        }

        // assets located in the office that are not yet listed for this date
        query="SELECT 0 as ID, SREDSTVA.SIFRA,SREDSTVA.IDENT,SREDSTVA.NAZIV FROM SREDSTVA  where SREDSTVA.IDENT not in " +
                " (SELECT IDENT FROM POPIS WHERE POPIS.DATUM_POPIS= ? " +
                "  AND POPIS.kancelarija= ? )"+
                 " " +
                 " and SREDSTVA.ZGRADA||SREDSTVA.KAT||SREDSTVA.KANCELAR = ? ";
        // kancelarija is bound twice: once to exclude assets already listed and once to match the
        // office code, which is the concatenation ZGRADA||KAT||KANCELAR. For example, ZGRADA "A",
        // KAT "2" and KANCELAR "15" give "A215", so the caller's office code must be built the
        // same way. If any of the three is NULL, the concatenation is NULL and the asset never
        // matches.
        Cursor cursor= db.rawQuery(query,new String[]{String.valueOf(datum_popis), String.valueOf(kancelarija), String.valueOf(kancelarija)});

        if(cursor.moveToFirst()){

            do {
                PopisViewModel model= new PopisViewModel();
                model.setSifra(cursor.getString(1));
                model.setIdent(cursor.getString(2));
                model.setNaziv( cursor.getString(3));
                model.setPopisano(0);
                // SELECT 0 as ID gives every unlisted row the id 0, and the sort below uses that
                // to place these rows after all listed rows.
                model.setId(cursor.getInt(0));

                returnList.add(model);

            }  while (cursor.moveToNext());
        }
        cursor.close();
        cursorPopis.close();
        db.close();
        // Sorts by id, descending. Listed rows have positive AUTOINCREMENT ids, so they come first
        // with the newest on top, and the id-0 rows follow. Collections.sort is stable, so rows
        // with equal ids keep the order the second query returned. For example, ids 7, 3 and two
        // unlisted rows sort to 7, 3, 0, 0.
        Collections.sort(returnList, new Comparator<PopisViewModel>() {
            @Override
            public int compare(PopisViewModel o1, PopisViewModel o2) {
                return Integer.compare(o2.getId(), o1.getId());
            }
        });

        return returnList;
    }


    /**
     * Records one asset as listed. The delete matches on IDENT alone, so an earlier entry is
     * removed whatever its date or office, and POPIS holds at most one row per IDENT when written
     * only through this method. Returns false when insert reports -1; a failure in the delete
     * throws from execSQL instead.
     */
    public boolean addPopis(PopisModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(IDENT,model.getIdent());
        cv.put(KANCELARIJA,model.getKancelarija());
        cv.put(DATUM_POPIS,model.getDatum_popis());
        cv.put(DATUM_POPISANO,model.getDatum_popisano());
        cv.put(EDINICA,model.getEdinica());
        cv.put(ANDROID_ID,model.getANDROID_ID());
        cv.put(PRENESENO,model.getPRENESENO());

        // replace any earlier entry for the same ident
        db.execSQL(" delete from "+ POPIS+" where "+ IDENT+"= ?", new Object[]{String.valueOf(model.getIdent())} );

        return db.insert(POPIS, null, cv) != -1;
    }

    /**
     * Removes an entry only when both IDENT and DATUM_POPIS match. The result is true once execSQL
     * returns, even if no row matched.
     */
    public boolean deletePopis(String ident, String datum_popis) {
        boolean is_ok = false;
        SQLiteDatabase db =this.getWritableDatabase();
        db.execSQL(" delete from "+ POPIS+" where "+ IDENT+"= ? and " + DATUM_POPIS+" = ? ", new Object[]{String.valueOf(ident), String.valueOf(datum_popis)} );
        is_ok = true;
        return is_ok;
    }

    /**
     * Inserts one office row and stores the model's ident in the K_IDENT column. No duplicate
     * check is made, so adding the same office twice creates two rows. Returns false only when
     * insert reports -1.
     */
    public boolean addKancelarii(KancelariiModel kancelariiModel) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,kancelariiModel.getEdinica());
        cv.put(DATUM_POPIS,kancelariiModel.getDatumPopis());
        cv.put(ZGRADA,kancelariiModel.getZgrada());
        cv.put(KAT,kancelariiModel.getKat());
        cv.put(KANCELAR,kancelariiModel.getKancelar());
        cv.put(SIFRA,kancelariiModel.getSifra());
        cv.put(K_IDENT,kancelariiModel.getIdent());
        cv.put(NAZIV,kancelariiModel.getNaziv());

        return db.insert(KANCELARII, null, cv) != -1;
    }

    /**
     * SELECT * maps by table position: ID, EDINICA, DATUM_POPIS, ZGRADA, KAT, KANCELAR, SIFRA,
     * K_IDENT, NAZIV, as created in onCreate. where_str is appended as-is and must be empty or
     * start with a clause keyword such as WHERE.
     */
    public List<KancelariiModel> queryKancelarii(String where_str) {
        List<KancelariiModel> returnList = new ArrayList<>();
        String query="SELECT * FROM KANCELARII "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                KancelariiModel km= new KancelariiModel();
                km.setId(cursor.getInt(0));
                km.setEdinica(cursor.getString(1));
                km.setDatumPopis(cursor.getString(2));
                km.setZgrada(cursor.getString(3));
                km.setKat(cursor.getString(4));
                km.setKancelar(cursor.getString(5));
                km.setSifra(cursor.getString(6));
                km.setIdent(cursor.getString(7));
                km.setNaziv(cursor.getString(8));
                returnList.add(km);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * Like the other add methods, it writes one ContentValues row with no duplicate check and
     * returns false only when insert returns -1.
     */
    public boolean addEdinica(EdinicaModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,model.getEdinica());
        cv.put(NAZIV,model.getNaziv());
        return db.insert(EDINICA, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 EDINICA, 2 NAZIV. An empty where_str returns every row.
     */
    public List<EdinicaModel> queryEdinica(String where_str) {
        List<EdinicaModel> returnList = new ArrayList<>();
        String query="SELECT * FROM EDINICA "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                EdinicaModel model= new EdinicaModel();
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setNaziv(cursor.getString(2));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * A LOKACII row refers to its EDINICA by value only; nothing here checks that the EDINICA
     * exists.
     */
    public boolean addLokacii(LokaciiModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,model.getEdinica());
        cv.put(LOKACIJA,model.getLokacija());
        cv.put(NAZIV,model.getNaziv());
        return db.insert(LOKACII, null, cv) != -1;
    }

    /**
     * Positions 0 ID, 1 EDINICA, 2 LOKACIJA and 3 NAZIV follow the CREATE TABLE order in onCreate.
     */
    public List<LokaciiModel> queryLokacii(String where_str) {
        List<LokaciiModel> returnList = new ArrayList<>();
        String query="SELECT * FROM LOKACII "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                LokaciiModel model= new LokaciiModel();
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setLokacija(cursor.getString(2));
                model.setNaziv(cursor.getString(3));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * A building row refers to EDINICA and LOKACIJA by plain TEXT value, with no foreign key in
     * the schema.
     */
    public boolean addZgradi(ZgradiModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,model.getEdinica());
        cv.put(LOKACIJA,model.getLokacija());
        cv.put(ZGRADA,model.getZgrada());
        cv.put(NAZIV,model.getNaziv());
        return db.insert(ZGRADI, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 EDINICA, 2 LOKACIJA, 3 ZGRADA, 4 NAZIV.
     */
    public List<ZgradiModel> queryZgradi(String where_str) {
        List<ZgradiModel> returnList = new ArrayList<>();
        String query="SELECT * FROM ZGRADI "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                ZgradiModel model= new ZgradiModel();
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setLokacija(cursor.getString(2));
                model.setZgrada(cursor.getString(3));
                model.setNaziv(cursor.getString(4));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * SEKTOR is both the table name and one of its columns: the first argument to insert names the
     * table, and the key in cv names the column.
     */
    public boolean addSektor(SektorModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,model.getEdinica());
        cv.put(SEKTOR,model.getSektor());
        cv.put(NAZIV,model.getNaziv());

        return db.insert(SEKTOR, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 EDINICA, 2 SEKTOR, 3 NAZIV.
     */
    public List<SektorModel> querySektor(String where_str) {
        List<SektorModel> returnList = new ArrayList<>();
        String query="SELECT * FROM SEKTOR "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                SektorModel model= new SektorModel();
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setSektor(cursor.getString(2));
                model.setNaziv(cursor.getString(3));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }
    /**
     * AMGRUPA likewise names both the table and its code column.
     */
    public boolean addAmGrupa(AmGrupaModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(AMGRUPA,model.getAmgrupa());
        cv.put(OPIS,model.getOpis());
        return db.insert(AMGRUPA, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 AMGRUPA, 2 OPIS.
     */
    public List<AmGrupaModel> queryAmGrupa(String where_str) {
        List<AmGrupaModel> returnList = new ArrayList<>();
        String query="SELECT * FROM AMGRUPA "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                AmGrupaModel model= new AmGrupaModel();
                model.setId(cursor.getInt(0));
                model.setAmgrupa(cursor.getString(1));
                model.setOpis(cursor.getString(2));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * NABAVUVAC_ID is stored as INTEGER, while the row's own ID is generated separately by
     * AUTOINCREMENT, so the two values can differ.
     */
    public boolean addNabavuvac(NabavuvacModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(NABAVUVAC_ID,model.getNabavuvacId());
        cv.put(NAZIV,model.getNaziv());
        return db.insert(NABAVUVAC, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 NABAVUVAC_ID read as an int, 2 NAZIV.
     */
    public List<NabavuvacModel> queryNabavuvac(String where_str) {
        List<NabavuvacModel> returnList = new ArrayList<>();
        String query="SELECT * FROM NABAVUVAC "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                NabavuvacModel model= new NabavuvacModel();
                model.setId(cursor.getInt(0));
                model.setNabavuvacId(cursor.getInt(1));
                model.setNaziv(cursor.getString(2));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * Inserts all assets with one compiled INSERT, reused for every row. bindString does not
     * accept null, so every string getter of every model must return a value; a null makes the
     * call throw and rolls back the whole batch.
     */
    public void batchInsertSredstva_ok(List<SredstvaModel> sredstvaList) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The column list and the bind indices below must stay in the same order. There are 18 of
        // each, and ID is left to AUTOINCREMENT.
        String sql = "INSERT INTO " + SREDSTVA +
                " (" + EDINICA + ", " + SIFRA + ", " + IDENT + ", " + NAZIV + ", " +
                ZGRADA + ", " + KAT + ", " + KANCELAR + ", " + LOKACIJA + ", " +
                DATUM_POPIS + ", " + DATUM_POPISANO + ", " + N_ZGRADA + ", " +N_KAT+", "+
                N_KANCELAR + ", " + SEKTOR + ", " + AMGRUPA + ", " + NABAVUVAC_ID + ", " +
                NABAVUVAC + ", " + DOBAVUVAC +
                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // The transaction starts before any execute, so all rows commit together. If any row
        // throws, endTransaction runs without setTransactionSuccessful and none of the rows are
        // kept.
        db.beginTransaction();
        try {
            // The statement is compiled once, outside the loop. clearBindings at the start of each
            // pass drops the previous row's values before the new ones are bound.
            SQLiteStatement statement = db.compileStatement(sql);
            for (SredstvaModel model : sredstvaList) {
                statement.clearBindings();
                statement.bindString(1, model.getEdinica());
                statement.bindString(2, model.getSifra());
                statement.bindString(3, model.getIdent());
                statement.bindString(4, model.getNaziv());
                statement.bindString(5, model.getZgrada());
                statement.bindString(6, model.getKat());
                statement.bindString(7, model.getKancelar());
                statement.bindString(8, model.getLokacija());
                statement.bindString(9, model.getDatum_popis());
                statement.bindString(10, model.getDatum_popisano());
                statement.bindString(11, model.getN_zgrada());
                statement.bindString(12, model.getN_kat());
                statement.bindString(13, model.getN_kancelar());
                statement.bindString(14, model.getSektor());
                statement.bindString(15, model.getAmgrupa());
                statement.bindLong(16, model.getNabavuvac_id());  // Bind as long for integer fields
                statement.bindString(17, model.getNabavuvac());
                statement.bindString(18, model.getDobavuvac());
                statement.execute();
            }
            db.setTransactionSuccessful(); // Commit the transaction
        } finally {
            db.endTransaction(); // End the transaction
        }
    }
    /**
     * Inserts the same 18 columns as batchInsertSredstva_ok but builds each row with
     * ContentValues, which accepts null values and stores them as NULL. insert returns -1 instead
     * of throwing when a row fails, and that result is not checked here, so a failed row is left
     * out while the transaction still commits the others.
     */
    public void batchInsertSredstva(List<SredstvaModel> sredstvaList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues object is reused for every row. clear() at the top of each pass
            // keeps a value from one model from carrying over into the next.
            ContentValues cv = new ContentValues();
            for (SredstvaModel model : sredstvaList) {
                cv.clear();
                cv.put(EDINICA, model.getEdinica());
                cv.put(SIFRA, model.getSifra());
                cv.put(IDENT, model.getIdent());
                cv.put(NAZIV, model.getNaziv());
                cv.put(ZGRADA, model.getZgrada());
                cv.put(KAT, model.getKat());
                cv.put(KANCELAR, model.getKancelar());
                cv.put(LOKACIJA, model.getLokacija());
                cv.put(DATUM_POPIS, model.getDatum_popis());
                cv.put(DATUM_POPISANO, model.getDatum_popisano());
                cv.put(N_ZGRADA, model.getN_zgrada());
                cv.put(N_KAT, model.getN_kat());
                cv.put(N_KANCELAR, model.getN_kancelar());
                cv.put(SEKTOR, model.getSektor());
                cv.put(AMGRUPA, model.getAmgrupa());
                cv.put(NABAVUVAC_ID, model.getNabavuvac_id());
                cv.put(NABAVUVAC, model.getNabavuvac());
                cv.put(DOBAVUVAC, model.getDobavuvac());

                db.insert(SREDSTVA, null, cv);
            }
            db.setTransactionSuccessful(); // Commit the transaction
        } finally {
            db.endTransaction(); // End the transaction
        }
    }
    /**
     * Single-row form of the batch inserts, with the same 18 columns. It opens no transaction of
     * its own, so calling it in a loop commits each row separately. Returns false when insert
     * reports -1.
     */
    public boolean addSredstva(SredstvaModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(EDINICA,model.getEdinica());
        cv.put(SIFRA,model.getSifra());
        cv.put(IDENT,model.getIdent());
        cv.put(NAZIV,model.getNaziv());
        cv.put(ZGRADA,model.getZgrada());
        cv.put(KAT,model.getKat());
        cv.put(KANCELAR,model.getKancelar());
        cv.put(LOKACIJA,model.getLokacija());
        cv.put(DATUM_POPIS,model.getDatum_popis());
        cv.put(DATUM_POPISANO,model.getDatum_popisano());
        cv.put(N_ZGRADA,model.getN_zgrada());
        cv.put(N_KAT,model.getN_kat());
        cv.put(N_KANCELAR,model.getN_kancelar());
        cv.put(SEKTOR,model.getSektor());
        cv.put(AMGRUPA,model.getAmgrupa());
        cv.put(NABAVUVAC_ID,model.getNabavuvac_id());
        cv.put(NABAVUVAC,model.getNabavuvac());
        cv.put(DOBAVUVAC,model.getDobavuvac());

        return db.insert(SREDSTVA, null, cv) != -1;
    }

    /**
     * Lists explicit columns instead of SELECT *, so the indices below follow this SELECT list and
     * not the table order. That table order differs between fresh and upgraded files, which have
     * DOBAVUVAC and N_KAT last.
     */
    public List<SredstvaModel> querySredstva(String where_str) {
        List<SredstvaModel> returnList = new ArrayList<>();
        Log.d("VIKTOR","SE STARTUVA querySredstva ");
        String query="SELECT  " +
                " ID, "+
                " EDINICA , " +
                "SIFRA  , " +
                "IDENT , " +
                "NAZIV , " +
                "ZGRADA , " +
                "KAT ," +
                "KANCELAR , " +
                "LOKACIJA , " +
                "DATUM_POPIS , " +
                "DATUM_POPISANO , " +
                "N_ZGRADA , " +
                "N_KAT, " +
                "N_KANCELAR , " +
                "SEKTOR, " +
                "AMGRUPA , " +
                "NABAVUVAC_ID , " +
                "NABAVUVAC , " +
                "DOBAVUVAC " +
                "FROM SREDSTVA "+ where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        // where_str follows FROM SREDSTVA, so it may hold a WHERE clause and an ORDER BY clause;
        // an empty string returns every asset.
        Cursor cursor= db.rawQuery(query,null);
        Log.d("VIKTOR","SE STARTUVA querySredstva cursor.getCount() " + cursor.getCount());

        if(cursor.moveToFirst()){

            do {
                SredstvaModel model= new SredstvaModel();
                // Index i is position i in the SELECT list above, from 0 ID through 18 DOBAVUVAC,
                // with 16 NABAVUVAC_ID read as an int.
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setSifra(cursor.getString(2));
                model.setIdent(cursor.getString(3));
                model.setNaziv(cursor.getString(4));
                model.setZgrada(cursor.getString(5));
                model.setKat(cursor.getString(6));
                model.setKancelar(cursor.getString(7));
                model.setLokacija(cursor.getString(8));
                model.setDatum_popis(cursor.getString(9));
                model.setDatum_popisano(cursor.getString(10));
                model.setN_zgrada(cursor.getString(11));
                model.setN_kat(cursor.getString(12));
                model.setN_kancelar(cursor.getString(13));
                model.setSektor(cursor.getString(14));
                model.setAmgrupa(cursor.getString(15));
                model.setNabavuvac_id(cursor.getInt(16));
                model.setNabavuvac(cursor.getString(17));
                model.setDobavuvac(cursor.getString(18));

                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return returnList;
    }

    /**
     * Writes only WS_IP, so the new row's ANDROID_ID, DATUM_POPIS, EDINICA and AKTIVEN stay NULL
     * and isActiv can never find it by ANDROID_ID. onCreate already seeds one row, so each call
     * adds a further row rather than updating that one.
     */
    public boolean addParam(ParamModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(WS_IP,model.getWsIP());
        return db.insert(PARAM, null, cv) != -1;
    }

    /**
     * SELECT * gives positions 0 ID, 1 WS_IP, 2 ANDROID_ID, 3 DATUM_POPIS and 4 EDINICA. AKTIVEN
     * at position 5 is not read into the model, so inserting a column before it would shift this
     * mapping.
     */
    public List<ParamModel> queryParam(String where_str) {
        List<ParamModel> returnList = new ArrayList<>();
        String query="SELECT * FROM PARAM "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                ParamModel model= new ParamModel();
                model.setId(cursor.getInt(0));
                model.setWsIP(cursor.getString(1));
                model.setAndroid_ID(cursor.getString(2));
                model.setDatum_popis(cursor.getString(3));
                model.setEdinica(cursor.getString(4));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }

    /**
     * Reports whether PARAM marks the given ANDROID_ID as active. AKTIVEN lives in a TEXT column
     * and getInt converts it, so the text "1" counts as active and "0" does not. With no matching
     * row the result is false. For example, on a fresh install the only row has ANDROID_ID 'NISTO'
     * and AKTIVEN 0, so isActiv("NISTO") returns false.
     */
    public boolean isActiv(String id) {
        Boolean isActiv=false;
        String query="SELECT AKTIVEN FROM PARAM where ANDROID_ID = ?";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,new String[]{String.valueOf(id)});

        // only the first matching row decides
        if(cursor.moveToFirst()){
            if (cursor.getInt(0) == 1){
                isActiv = true;
            }
        }else {
            isActiv=false;
        }
        cursor.close();
        db.close();
        return isActiv;
    }
    /**
     * Fills two index-aligned lists in DataHolder: the asset models and one display string for
     * each asset. With force false and both cached lists non-empty, it returns at once without
     * opening the database. Otherwise it reloads every SREDSTVA row. The result is true on every
     * path that returns, so it does not tell whether any rows were found.
     */
    public Boolean populateSredstva(Boolean force) {

        List<SredstvaModel> returnList = new ArrayList<>();
        List<String> lista = new ArrayList<>();
        // force must not be null, because unboxing a null Boolean here throws
        // NullPointerException.
        if (!force) {
            returnList = DataHolder.getInstance().getSredstvaModelList();
            lista = DataHolder.getInstance().getDataListSredstava();
            if (returnList != null && !returnList.isEmpty() && lista != null && !lista.isEmpty())
                return true;
            else {
                // When the cache is incomplete, fresh lists replace the ones DataHolder returned,
                // so a reload never appends to the cached lists.
                returnList = new ArrayList<>();
                lista  = new ArrayList<>();
            }
        }

        Log.d("VIKTOR","SE STARTUVA querySredstvaSearch");
        // There is no WHERE clause, so the whole table is loaded. The column order matches
        // querySredstva, and the indices below depend on it.
        String query="SELECT" +
                " ID, "+
                "EDINICA , " +
                "SIFRA  , " +
                "IDENT , " +
                "NAZIV , " +
                "ZGRADA , " +
                "KAT ," +
                "KANCELAR , " +
                "LOKACIJA , " +
                "DATUM_POPIS , " +
                "DATUM_POPISANO , " +
                "N_ZGRADA , " +
                "N_KAT, " +
                "N_KANCELAR , " +
                "SEKTOR , " +
                "AMGRUPA , "+
                "NABAVUVAC_ID , "+
                "NABAVUVAC ,"+
                "DOBAVUVAC "+
                "FROM SREDSTVA ";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);
        Log.d("VIKTOR","SE STARTUVA querySredstvaSearch cursor.getCount() " + cursor.getCount());

        if(cursor.moveToFirst()){

            do {
                SredstvaModel model= new SredstvaModel();
                model.setId(cursor.getInt(0));
                model.setEdinica(cursor.getString(1));
                model.setSifra(cursor.getString(2));
                model.setIdent(cursor.getString(3));
                model.setNaziv( cursor.getString(4));
                model.setZgrada(cursor.getString(5));
                model.setKat(cursor.getString(6));
                model.setKancelar(cursor.getString(7));
                model.setLokacija(cursor.getString(8));
                model.setDatum_popis(cursor.getString(9));
                model.setDatum_popisano(cursor.getString(10));
                model.setN_zgrada(cursor.getString(11));
                model.setN_kat(cursor.getString(12));
                model.setN_kancelar(cursor.getString(13));
                model.setSektor(cursor.getString(14));
                model.setAmgrupa(cursor.getString(15));
                model.setNabavuvac_id(cursor.getInt(16));
                model.setNabavuvac(cursor.getString(17));
                model.setDobavuvac(cursor.getString(18));

                returnList.add(model);
                // Builds the display line: the trimmed IDENT, " - ", the name, and then the
                // trimmed NABAVUVAC on a new line only when it is not blank. For example, IDENT "
                // 104 ", name "Desk" and NABAVUVAC "Shop" give "104 - Desk\nShop", and NABAVUVAC "
                // " gives "104 - Desk". getNabavuvac and getIdent must not return null here, since
                // trim is called on them.
                String nabavuvac = "";
                if (model.getNabavuvac().trim().length() > 0 ) {
                    nabavuvac = "\n" + model.getNabavuvac().trim();
                }
                String listaItem = model.getIdent().trim()+" - " + model.getNaziv() +  nabavuvac;
                lista.add(listaItem);

            }  while (cursor.moveToNext());

        } else {
            // With no rows, both DataHolder lists are set empty. The calls after close then store
            // the local lists, which are also empty in this case.
            DataHolder.getInstance().setDataListSredstava(new ArrayList<>());
            DataHolder.getInstance().setSredstvaModelList(new ArrayList<>());
        }
        cursor.close();
        db.close();


        // Both lists are stored together after the cursor has been read, so position i in the
        // string list describes position i in the model list.
        DataHolder.getInstance().setDataListSredstava(lista);
        DataHolder.getInstance().setSredstvaModelList(returnList);

        return true;
    }

    /**
     * Writes the supplier code and its description, and returns false only when insert reports -1.
     */
    public boolean addDobavuvac(DobavuvacModel model) {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DOBAVUVAC,model.getDobavuvac());
        cv.put(DOBAVUVAC_OPIS,model.getDobavuvac_opis());
        return db.insert(DOBAVUVAC, null, cv) != -1;
    }

    /**
     * Positions are 0 ID, 1 DOBAVUVAC, 2 DOBAVUVAC_OPIS. They are the same on fresh and upgraded
     * files, because onCreate and onUpgrade create this table with the same statement.
     */
    public List<DobavuvacModel> queryDobavuvac(String where_str) {
        List<DobavuvacModel> returnList = new ArrayList<>();
        String query="SELECT * FROM DOBAVUVAC "+where_str;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor= db.rawQuery(query,null);

        if(cursor.moveToFirst()){

            do {
                DobavuvacModel model= new DobavuvacModel();
                model.setId(cursor.getInt(0));
                model.setDobavuvac(cursor.getString(1));
                model.setDobavuvac_opis(cursor.getString(2));
                returnList.add(model);
            }  while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return returnList;
    }
}
