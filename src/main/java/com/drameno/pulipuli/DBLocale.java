/*
 * Wraps the local SQLite database "DatiLocali": a language row, one options row, saved working
 * paths, pairs of equal files and files marked invalid with a type. Every method opens the
 * database with openOrCreateDatabase, runs SQL built by string concatenation and closes it again,
 * so no connection is shared between calls. CreaDB has to run first for the tables to exist. Reads
 * that may find no rows depend on getString throwing on an empty cursor, which is caught.
 * Two-column rows come back as "first^second" strings, and LeggeOpzioni and SalvaLingua also set
 * the static MainActivity.Lingua.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class DBLocale extends Activity {
    String NomeApp = "SistemaMP3";

    /**
     * Any failure is swallowed, so callers get no error. The finally block closes the handle even
     * when one CREATE statement throws part way.
     */
    public void CreaDB(Context context) {
        SQLiteDatabase myDB = null;
        try {
            myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
            myDB.execSQL("CREATE TABLE IF NOT EXISTS Lingua (Lingua Text);");
            myDB.execSQL("CREATE TABLE IF NOT EXISTS Uguali (Primo Text, Secondo Text);");
            myDB.execSQL("CREATE TABLE IF NOT EXISTS Opzioni (Rileva Text, Immagini Text, Audio Text, Invalidi Text, Video Text, Backup Text);");
            myDB.execSQL("CREATE TABLE IF NOT EXISTS FilesNonValidi (NonValidi Text);");
            myDB.execSQL("CREATE TABLE IF NOT EXISTS DatiFilesNonValidi (Filetto Text, Tipologia Text);");
            myDB.execSQL("CREATE TABLE IF NOT EXISTS Percorsi (Percorso Text);");
            myDB.close();
        } catch (Exception e) {
            return;
        }
        finally {
            if (myDB != null)
                myDB.close();
        }
    }

    /**
     * Inserts a path only when no equal row exists. On an empty result, getString(0) after
     * moveToFirst throws, Ce stays false and the insert runs. Single quotes are doubled, so
     * /sdcard/it's is stored as the literal '/sdcard/it''s'.
     */
    public void AggiungePercorso (Context context, String Percorso) {
        Boolean Ce = false;
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "SELECT * FROM Percorsi Where Percorso='" + Percorso.replace("'", "''") + "';";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            c.getString(0);
            Ce = true;
        } catch (Exception e) {
            // Insert
        }
        c.close();
        if (Ce == false) {
            Sql = "Insert Into Percorsi Values ('" + Percorso.replace("'", "''") + "');";
            myDB.execSQL(Sql);
        }
        myDB.close();
    }

    /**
     * Removes every row whose path matches exactly; no match leaves the table unchanged.
     */
    public void EliminaPercorso(Context context, String Percorso) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "Delete From Percorsi Where Percorso='" + Percorso.replace("'", "''") + "';";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * Returns the paths sorted by text. With no rows the first getString throws and the list comes
     * back empty; otherwise the loop adds each following row until moveToNext returns false.
     */
    public List<String> RitornaPercorsi(Context context) {
        List<String> Percorsi = new ArrayList<String>();
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "SELECT * FROM Percorsi Order By Percorso;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            Percorsi.add(c.getString(0));
            while (c.moveToNext())
                Percorsi.add(c.getString(0));
        } catch (Exception e) {
            // Fine
        }
        c.close();
        myDB.close();

        return Percorsi;
    }

    /**
     * Count(*) always gives one row, so an empty table returns 0 rather than going through the
     * catch.
     */
    public int QuantiNonValidi(Context context) {
        int Quanti = 0;
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "SELECT Count(*) FROM DatiFilesNonValidi;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            Quanti = c.getInt(0);
        } catch (Exception e) {
            // Fine
        }
        c.close();
        myDB.close();
        return Quanti;
    }

    public void PulisceFilesNonValidi(Context context) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "Delete From DatiFilesNonValidi;";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * Each entry is "Filetto^Tipologia", for example "song.mp3^A" for the row ('song.mp3', 'A').
     * With no ORDER BY the row order is whatever SQLite returns.
     */
    public List<String> RitornaInvalidi(Context context) {
        List<String> Invalidi = new ArrayList<String>();
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "SELECT * FROM DatiFilesNonValidi;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            Invalidi.add(c.getString(0) + "^" + c.getString(1));
            while (c.moveToNext())
                Invalidi.add(c.getString(0) + "^" + c.getString(1));
        } catch (Exception e) {
            // Fine
        }
        c.close();
        myDB.close();

        return Invalidi;
    }

    /**
     * Matches on the file name only, so every row with that name is removed, whatever its type.
     */
    public void EliminaInvalidi(Context context, String Primo) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "Delete From DatiFilesNonValidi Where Filetto='" + Primo.replace("'", "''") + "';";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * The name has quotes doubled and is then trimmed; no duplicate check is made, so the same
     * file can be added more than once.
     */
    public void AggiungeFileNonValido(Context context, String NomeFile, String Tipologia) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "Insert Into DatiFilesNonValidi Values ('" + NomeFile.replace("'", "''").trim() + "', '" + Tipologia + "');";
        myDB.execSQL(Sql);

        myDB.close();
    }

    /**
     * Drops only Lingua, Opzioni and Uguali; a later CreaDB rebuilds them empty. If one DROP
     * throws, for example because the table is missing, the remaining drops are skipped.
     */
    public void PulisceDB(Context context) {
        SQLiteDatabase myDB = null;
        try {
            myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
            myDB.execSQL("DROP TABLE Lingua;");
            myDB.execSQL("DROP TABLE Opzioni;");
            myDB.execSQL("DROP TABLE Uguali;");
        } catch (Exception e) {
        }
        finally {
            if (myDB != null)
                myDB.close();
        }
    }

    /**
     * Deleting before inserting keeps the table at a single row; the static language is updated
     * only after the write succeeds.
     */
    public void SalvaLingua(Context context, String Lingua) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "Delete From Lingua;";
        myDB.execSQL(Sql);
        Sql = "Insert Into Lingua Values ('" + Lingua + "');";
        myDB.execSQL(Sql);
        myDB.close();
        MainActivity.Lingua = Lingua;
    }

    /**
     * The UPDATE has no WHERE, so it rewrites every row and writes nothing into an empty table;
     * LeggeOpzioni seeds the row. "S" is the value read back as checked.
     */
    public void ScriveOpzioni(Context context, String Rileva, String Immagini, String Audio,
                              String Invalidi, String Video, String Backup) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "Update Opzioni Set Rileva='" + Rileva + "', Immagini='" + Immagini + "', " +
                     "Audio='" + Audio + "', Invalidi='" + Invalidi + "', Video='" + Video + "', " +
                     "Backup='" + Backup + "';";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * Both columns must match for a pair to be deleted.
     */
    public void EliminaUguali(Context context, String Primo, String Secondo) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "Delete From Uguali Where Primo='" + Primo.replace("'", "''") + "' And Secondo='" + Secondo.replace("'", "''") + "';";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * Each entry is "Primo^Secondo"; an empty table gives an empty list.
     */
    public List<String> RitornaUguali(Context context) {
        List<String> Uguali = new ArrayList<String>();
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        String Sql = "SELECT * FROM Uguali;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            Uguali.add(c.getString(0) + "^" + c.getString(1));
            while (c.moveToNext())
                Uguali.add(c.getString(0) + "^" + c.getString(1));
        } catch (Exception e) {
            // Fine
        }
        c.close();
        myDB.close();

        return Uguali;
    }

    /**
     * Each checkbox is checked only when its column equals "S", any other text unchecks it. If
     * there is no row, or a column is null and equals throws, the catch replaces the table with
     * one all-"S" row and checks all six boxes, even if some were already set. The language is
     * then read; with no row it defaults to "INGLESE" and is saved.
     */
    public void LeggeOpzioni(Context context, CheckBox Rileva, CheckBox Immagini, CheckBox Audio,
                             CheckBox Invalidi, CheckBox Video, CheckBox Backup) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "SELECT * FROM Opzioni;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            if (c.getString(0).equals("S"))
                Rileva.setChecked(true);
            else
                Rileva.setChecked(false);
            if (c.getString(1).equals("S"))
                Immagini.setChecked(true);
            else
                Immagini.setChecked(false);
            if (c.getString(2).equals("S"))
                Audio.setChecked(true);
            else
                Audio.setChecked(false);
            if (c.getString(3).equals("S"))
                Invalidi.setChecked(true);
            else
                Invalidi.setChecked(false);
            if (c.getString(4).equals("S"))
                Video.setChecked(true);
            else
                Video.setChecked(false);
            if (c.getString(5).equals("S"))
                Backup.setChecked(true);
            else
                Backup.setChecked(false);
        } catch (Exception e) {
            // Tutte selezionate
            Sql = "Delete From Opzioni";
            myDB.execSQL(Sql);

            Sql = "Insert Into Opzioni Values ('S', 'S', 'S', 'S', 'S', 'S')";
            myDB.execSQL(Sql);

            Rileva.setChecked(true);
            Audio.setChecked(true);
            Video.setChecked(true);
            Immagini.setChecked(true);
            Invalidi.setChecked(true);
            Backup.setChecked(true);
        }
        c.close();

        Sql = "SELECT * FROM Lingua;";
        c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            String Ritorno = c.getString(0);
            MainActivity.Lingua = Ritorno;
        } catch (Exception e) {
            // Inglese di default
            Sql = "Delete From Lingua";
            myDB.execSQL(Sql);
            Sql = "Insert Into Lingua Values ('INGLESE')";
            myDB.execSQL(Sql);
            MainActivity.Lingua = "INGLESE";
        }
        c.close();

        myDB.close();
    }

    /**
     * Pairs items by index, so Secondo needs at least as many entries as Primo. Rows are appended;
     * PulisceUguali clears the table first when a full rewrite is wanted.
     */
    public void ScriveUguali (Context context, List<String> Primo, List<String> Secondo) {
        String Sql = "";
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);

        for (int i = 0; i < Primo.size(); i++) {
            Sql = "Insert Into Uguali Values ('" + Primo.get(i).replace("'", "''") + "', '" +
                    Secondo.get(i).replace("'", "''") + "');";
            myDB.execSQL(Sql);
        }

        myDB.close();
    }

    /**
     * Empties the pairs table; QuantiUguali returns 0 afterward.
     */
    public void PulisceUguali (Context context) {
        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "Delete From Uguali;";
        myDB.execSQL(Sql);
        myDB.close();
    }

    /**
     * Count(*) always gives one row, so 0 means no pairs.
     */
    public int QuantiUguali (Context context) {
        int Quanti = 0;

        SQLiteDatabase myDB = context.openOrCreateDatabase("DatiLocali", SQLiteDatabase.OPEN_READWRITE, null);
        String Sql = "SELECT Count(*) FROM Uguali;";
        Cursor c = myDB.rawQuery(Sql, null);
        c.moveToFirst();
        try {
            Quanti = c.getInt(0);
        } catch (Exception e) {
            // Fine
        }
        c.close();
        myDB.close();
        return Quanti;
    }
}
