/*
 * Robolectric tests that drive Dirs and SceltaCartella with taps and dialog answers through Prove,
 * and move between activities with Avvio. They compare the rows on screen with what DBLocale
 * stores and with the folders on the emulated external storage. A last test checks the order that
 * OrdinaListaFiles gives.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Conferma;
import static com.drameno.pulipuli.Prove.Risponde;
import static com.drameno.pulipuli.Prove.Testo;
import static com.drameno.pulipuli.Prove.TocaRiga;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Working folders: the Dirs list and the folder chooser SceltaCartella. */
@RunWith(RobolectricTestRunner.class)
public class CartelleTest {

	/**
	 * Reads the "cartella" value of each row map. It is used for both the Dirs list and the
	 * chooser list.
	 */
	private static List<String> Righe(Activity activity, int idLista) {
		ListView lista = (ListView) activity.findViewById(idLista);
		List<String> righe = new ArrayList<String>();
		for (int i = 0; i < lista.getCount(); i++) {
			righe.add((String) ((Map<?, ?>) lista.getItemAtPosition(i)).get("cartella"));
		}
		return righe;
	}

	@Test
	public void DirsEliminaUnPercorsoConUnaPressioneLungaSoloDopoLaConferma() {
		MainActivity m = Avvio.SchermataPrincipale();
		DBLocale dbl = new DBLocale();
		dbl.AggiungePercorso(m, "/sd/Musica");
		dbl.AggiungePercorso(m, "/sd/Foto");
		// A path added twice shows as one row, and the rows come sorted: "/sd/Foto" before
		// "/sd/Musica".
		dbl.AggiungePercorso(m, "/sd/Foto");
		Clicca(m, R.id.imgImpostaDir);
		Activity dirs = Avvio.Prossima(m);
		assertEquals("Working dir", Testo(dirs, R.id.txtTitoloDir));
		assertEquals(Arrays.asList("/sd/Foto", "/sd/Musica"), Righe(dirs, R.id.lstPercorsi));

		ListView lista = (ListView) dirs.findViewById(R.id.lstPercorsi);
		// Calls the long-click listener directly on position 1, the "/sd/Musica" row.
		lista.getOnItemLongClickListener().onItemLongClick(lista, null, 1, 1);
		assertEquals("Do you want delete selected path?", Prove.Messaggio());
		// Cancel keeps both paths.
		Risponde(null, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, lista.getCount());
		lista.getOnItemLongClickListener().onItemLongClick(lista, null, 1, 1);
		// OK removes the path from the list and from the database.
		Conferma();
		assertEquals(Arrays.asList("/sd/Foto"), Righe(dirs, R.id.lstPercorsi));
		assertEquals(Arrays.asList("/sd/Foto"), dbl.RitornaPercorsi(m));
	}

	@Test
	public void LaSceltaCartellaSfogliaCreaESceglieUnaCartella() {
		// The folders are made before the app starts, with mixed case, to show that the chooser
		// sorts without case.
		File radice = Environment.getExternalStorageDirectory();
		new File(radice, "Musica").mkdirs();
		new File(radice, "foto/Vacanze").mkdirs();
		new File(radice, "Archivio").mkdirs();
		MainActivity m = Avvio.SchermataPrincipale();
		Clicca(m, R.id.imgImpostaDir);
		Activity dirs = Avvio.Prossima(m);
		Clicca(dirs, R.id.imgAggiunge);
		Activity scelta = Avvio.Prossima(dirs);
		// Dirs finishes when it opens the chooser.
		assertTrue(dirs.isFinishing());
		assertEquals("Select this folder", Testo(scelta, R.id.txtSeleziona));
		assertEquals(radice.getPath(), Testo(scelta, R.id.txtPercorsoSC));

		// Back adds nothing.
		Clicca(scelta, R.id.imgIndietroSCa);
		dirs = Avvio.Prossima(scelta);
		// Back stored no path.
		assertEquals(0, ((ListView) dirs.findViewById(R.id.lstPercorsi)).getCount());
		Clicca(dirs, R.id.imgAggiunge);
		scelta = Avvio.Prossima(dirs);

		assertEquals(Arrays.asList("..", "Archivio", "foto", "Musica"), Righe(scelta, R.id.lstFolder));
		// Row 2 is "foto", after ".." and "Archivio".
		TocaRiga(scelta, R.id.lstFolder, 2);
		assertEquals(radice.getPath() + "/foto", Testo(scelta, R.id.txtPercorsoSC));
		assertEquals(Arrays.asList("..", "Vacanze"), Righe(scelta, R.id.lstFolder));
		// Row 0, "..", goes back to the root.
		TocaRiga(scelta, R.id.lstFolder, 0);
		assertEquals(radice.getPath(), Testo(scelta, R.id.txtPercorsoSC));

		Clicca(scelta, R.id.imgNuova);
		assertEquals("Name of the new folder", Prove.Messaggio());
		// Types the name in the dialog's field and presses OK.
		Risponde("Bozze", DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(radice, "Bozze").isDirectory());
		assertEquals(Arrays.asList("..", "Archivio", "Bozze", "foto", "Musica"), Righe(scelta, R.id.lstFolder));

		// With "Bozze" added, row 3 is "foto", so selecting stores <root>/foto.
		TocaRiga(scelta, R.id.lstFolder, 3);
		Clicca(scelta, R.id.imgSeleziona);
		dirs = Avvio.Prossima(scelta);
		assertTrue(scelta.isFinishing());
		assertEquals(Arrays.asList(radice.getPath() + "/foto"), Righe(dirs, R.id.lstPercorsi));
		Clicca(dirs, R.id.imgUscita);
		m = (MainActivity) Avvio.Prossima(dirs);
		// The main screen shows the working folder chosen.
		assertEquals(radice.getPath() + "/foto", Testo(m, R.id.txtCartelle));
	}

	@Test
	public void OrdinaListaFilesOrdinaSenzaDistinguereMaiuscoleNePuntoIniziale() {
		GestioneFilesCartelle gfc = new GestioneFilesCartelle();
		List<String> lista = new ArrayList<String>(Arrays.asList("ay", "gx", "bz", "ez", "dy", "fx", "dy"));
		// Duplicates stay, side by side.
		assertEquals(Arrays.asList("ay", "bz", "dy", "dy", "ez", "fx", "gx"), gfc.OrdinaListaFiles(lista));
		lista = new ArrayList<String>(Arrays.asList("Zeta", ".beta", "alfa", "Gamma"));
		// ".beta" sorts as "beta", and "Gamma" sorts as "gamma".
		assertEquals(Arrays.asList("alfa", ".beta", "Gamma", "Zeta"), gfc.OrdinaListaFiles(lista));
	}
}
