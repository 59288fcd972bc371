/*
 * Shows the files recorded as invalid in the local database (DBLocale) and lets the user preview,
 * play, delete or forget them. CaricaInvalidi loads every entry as a "path^code" string into
 * ElencoInvalidi. It then fills the list with the rows whose type checkbox is ticked, and each row
 * keeps its index in ElencoInvalidi. Tapping a row stores that index in QualeFiletto and fills the
 * media panel, which the play, delete and forget buttons then act on. A confirmed delete can first
 * copy the file under MainActivity.Percorso, then drops the file's entries from the database and
 * reloads. Whenever the database holds no entries, the activity goes back to MainActivity.
 */
package com.drameno.pulipuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Invalidi extends Activity {
	Context context;
	/**
	 * Entries returned by DBLocale.RitornaInvalidi, each a file path, a '^' and a code.
	 * CaricaInvalidi replaces the list on every call.
	 */
	List<String> ElencoInvalidi;
	LinearLayout layMedia;
	MediaPlayer mediaPlayer;
	/**
	 * Index into ElencoInvalidi of the picked row. It is 0 until a row is picked, and set back to
	 * 0 after each removal.
	 */
	int QualeFiletto=0;
	CheckBox chkBackup;
	/**
	 * Holds "S" or "N" and decides whether a confirmed delete copies the file first. It starts
	 * from MainActivity.Backup and then follows chkBackup.
	 */
	String Backup="";
	
	HashMap<Integer, Integer> soundPoolMap;
	SoundPool soundPool;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invalidi);
		
		// Up to 4 click sounds can play at once, on the music stream. Key 1 maps to the id
		// returned by load; loading is asynchronous, so a click right after start may come before
		// the sound is ready.
		this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		this.soundPoolMap = new HashMap<Integer, Integer>();
		this.soundPoolMap.put(1, this.soundPool.load(this, R.raw.premuto, 1));
		
		context=this;
		
		ElencoInvalidi = new ArrayList<String>();
		mediaPlayer=new MediaPlayer();
		
		layMedia=(LinearLayout) findViewById(R.id.layOggettiMedia);
		// The media panel stays hidden until a row is picked, and is hidden again after each
		// removal.
		layMedia.setVisibility(View.GONE);

		chkBackup=(CheckBox)findViewById(R.id.chkBackup);
		
    	CheckBox chkImmagini = (CheckBox)findViewById(R.id.chkImmagini);
    	CheckBox chkAudio =(CheckBox)findViewById(R.id.chkAudio);
    	CheckBox chkVideo =(CheckBox)findViewById(R.id.chkVideo);
    	

    	// All three types start ticked each time the screen opens, and this choice is not stored.
    	// CaricaInvalidi reads these boxes, so they must be set before it runs.
    	chkImmagini.setChecked(true);
    	chkAudio.setChecked(true);
    	chkVideo.setChecked(true);
    	
    	if (MainActivity.Lingua.equals("INGLESE")) {
    		chkImmagini.setText("Images");
    		chkAudio.setText("Audio");
    		chkVideo.setText("Video");
    	} else {
    		chkImmagini.setText("Immagini");
    		chkAudio.setText("Audio");
    		chkVideo.setText("Video");
    	}
    	
    	
    	// Each type checkbox rebuilds the list at once with the new filter.
    	chkImmagini.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			CaricaInvalidi(context);
    		}
    	});
    	
    	chkAudio.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			CaricaInvalidi(context);
    		}
    	});

    	chkVideo.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			CaricaInvalidi(context);
    		}
    	});
    	
    	
    	
		new Banner(context,(RelativeLayout)findViewById(R.id.adMobFox2));
    	
    	
    	
    	
    	// Only "S" ticks the box; any other value leaves it clear.
    	Backup=MainActivity.Backup;
    	if (Backup.equals("S")) {
    		chkBackup.setChecked(true);
    	} else {
    		chkBackup.setChecked(false);
    	}

		// Writes all options back through DBLocale.ScriveOpzioni, passing MainActivity's current
		// values for the others and the new Backup. Only this activity's Backup field changes
		// here; MainActivity.Backup is not assigned.
		chkBackup.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			if (chkBackup.isChecked()) {
    				Backup="S";
    			} else {
    				Backup="N";
    			}
       			DBLocale dbl=new DBLocale();
    			dbl.ScriveOpzioni(context, MainActivity.Rileva, MainActivity.Immagini, MainActivity.Audio, MainActivity.Invalidi, MainActivity.Video, Backup);    			
    		}
    	});
    	
    	
    	
		// With no entries, CaricaInvalidi starts MainActivity and finishes this activity, yet the
		// rest of onCreate still runs.
		CaricaInvalidi(context);

		TextView t=(TextView)findViewById(R.id.txtTitoloNValidi);
		
		TextView t2=(TextView)findViewById(R.id.txtEliminaRiga);
		
		if (MainActivity.Lingua.equals("INGLESE")) {
			t.setText("Invalids");
			
			t2.setText("Forget selected row");
		} else {
			t.setText("NON Validi");
			
			t2.setText("Dimentica riga selezionata");
		}
		
		
		ImageView dr=(ImageView)findViewById(R.id.imgEliminaRiga);
		// Forgets the selected row: its entries leave the database, but the file stays on disk.
		dr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
				ToglieFileDallaListaPreciso(); 			
			}
		});
		
		
		
		ListView lvf=(ListView) findViewById(R.id.lstInvalidi);
		lvf.setClickable(true);
	    lvf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
					SuonAudio s=new SuonAudio();
					s.SuonaAudio(1,soundPool);
					// Enables play and delete and hides stop for the newly picked file.
					ImpostaTastiPlay(true);
					 
					// QualeFiletto indexes ElencoInvalidi, the unfiltered list, and the removal
					// methods read it from there: the row shown carries it as "numero".
					QualeFiletto=(Integer) ((HashMap<?, ?>) arg0.getItemAtPosition(position)).get("numero");
					
					// Prende il filetto dalla lista dei percorsi
			    	String Filetti=ElencoInvalidi.get(QualeFiletto);
			    	// Splits at the first '^' into Primo, the path, and Secondo, the code. For
			    	// example, "a/b.mp3^0" gives indexOf 7, so Primo is "a/b.mp3" and Secondo is
			    	// "0".
			    	int pos=Filetti.indexOf("^");
			    	
			    	final String Primo=Filetti.substring(0, pos);
			    	final String Secondo=Filetti.substring(pos+1,Filetti.length());
					final TextView tm1 = (TextView)findViewById(R.id.txtMp31);
					tm1.setText(Primo);
	
					layMedia.setVisibility(View.VISIBLE);
	
					GestioneFilesCartelle gfc=new GestioneFilesCartelle();
					// The path is read back from txtMp31, which is also where the play and delete
					// buttons take it from.
					String Filetto=tm1.getText().toString();
					String Estensione=gfc.PrendeEstensione(Filetto);
	
					LinearLayout li = (LinearLayout)findViewById(R.id.layImmagini);
					ImageView imgSuona1 = (ImageView) findViewById(R.id.imgSuona1);
					final ImageView img1 = (ImageView) findViewById(R.id.imageView1);
					TextView td1 = (TextView)findViewById(R.id.txtDime1);
					
					td1.setText("Bytes: "+gfc.DimensioniFile(Primo));
					
					layMedia.setVisibility(View.VISIBLE);
					
					// Audio shows the play button and images show the preview. Any other
					// extension, video included, also gets the play button, which hands the path
					// to MediaPlayer.
					if (Estensione.equals("MP3") || Estensione.equals("RA") || Estensione.equals("RAM") || Estensione.equals("WAV") || Estensione.equals("WMA")) {
						li.setVisibility(View.GONE);
						imgSuona1.setVisibility(View.VISIBLE);
						img1.setVisibility(View.GONE);
					} else 
						if (Estensione.equals("JPG") || Estensione.equals("JPEG") || Estensione.equals("GIF") || Estensione.equals("PCX") || Estensione.equals("PNG") || Estensione.equals("BMP")) {
							li.setVisibility(View.VISIBLE);
							imgSuona1.setVisibility(View.GONE);
							img1.setVisibility(View.VISIBLE);
							img1.setImageBitmap(gfc.RitornaImmagineRidotta(Primo, 256));
						
							// A new listener replaces the old one each time an image row is
							// picked, so a click opens the latest Primo.
							img1.setOnClickListener(new View.OnClickListener() {
					    	     public void onClick(View v) {
					    	    	 // VisualizzaImmagine receives the path through the static
					    	    	 // MainActivity.NomeImmagineVisualizzata, not through the
					    	    	 // intent. This activity finishes, so coming back means a
					    	    	 // fresh load.
					    	    	 MainActivity.NomeImmagineVisualizzata=Primo;
					    	    	 Intent Visua = new Intent(Invalidi.this, VisualizzaImmagine.class);
							     	 startActivity(Visua);
							     	 finish();
					    	     }
					    	});
					    		
					
						} else {
							li.setVisibility(View.GONE);
							imgSuona1.setVisibility(View.VISIBLE);
							img1.setVisibility(View.GONE);
						}
				}        
	    });	    

		ImageView imgElimina1=(ImageView) findViewById(R.id.imgElimina1);
		// The file is deleted only if the dialog's OK is pressed, which runs operation 1.
		imgElimina1.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			if (MainActivity.Lingua.equals("INGLESE")) {
    				VisualizzaPOPUP(context, "Do you want to delete the selected file?", true, 1);
    			} else {
    				VisualizzaPOPUP(context, "Si vuole eliminare il file selezionato?", true, 1);
    			}
			}
		});
		
		ImageView imgSuona1=(ImageView) findViewById(R.id.imgSuona1);
		imgSuona1.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
				TextView tm1 = (TextView)findViewById(R.id.txtMp31);
				String Filetto=tm1.getText().toString();

				// Play and delete are disabled and stop is shown before playback starts. They come
				// back only through the stop button or by picking a row.
				ImpostaTastiPlay(false);
				
				SuonaMP3(Filetto);
			}
		});
		
		ImageView imgFerma=(ImageView) findViewById(R.id.imgFerma);
		imgFerma.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
				// stop is called only while playing, and reset then returns the player to idle.
				// SuonaMP3 resets again before it sets a new source.
				if(mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset(); 
				}
				ImpostaTastiPlay(true);
			}
		});

		ImageView imgUscita=(ImageView) findViewById(R.id.imgUscita);
		imgUscita.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);
    			// Goes back by starting MainActivity anew and finishing this activity.
    			Intent Indietro = new Intent(Invalidi.this, MainActivity.class);
    			startActivity(Indietro);
    			finish();
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a file still playing when the screen is left.
		mediaPlayer.release();
		soundPool.release();
	}

	/**
	 * When Come is true, play and delete are enabled and stop is hidden. When it is false, both
	 * are disabled and stop is visible; this happens during playback and after a removal.
	 */
	private void ImpostaTastiPlay(Boolean Come) {
		ImageView imgSuona1 = (ImageView) findViewById(R.id.imgSuona1);
		imgSuona1.setEnabled(Come);
		ImageView imgElimina1 = (ImageView) findViewById(R.id.imgElimina1);
		imgElimina1.setEnabled(Come);
		int Altro;
		if (Come==false) {
			Altro=View.VISIBLE;
		} else {
			Altro=View.GONE;
		}
		ImageView imgFerma = (ImageView) findViewById(R.id.imgFerma);
		imgFerma.setVisibility(Altro);
	}

	/**
	 * Tasti adds the cancel button and lets OK run QualeOperazione. Only operation 1, deleting the
	 * file shown in txtMp31, is handled; with Tasti false, OK only closes the dialog.
	 */
	private void VisualizzaPOPUP(Context context,final String Messaggio,final Boolean Tasti,final int QualeOperazione) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (MainActivity.Lingua.equals("INGLESE")) {
			builder.setTitle("Same files cleaner");
		} else {
			builder.setTitle("Puli puli");
		}
		
    	 builder.setMessage(Messaggio);
    	 
    	 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int id) {
				SuonAudio s=new SuonAudio();
				s.SuonaAudio(1,soundPool);

				GestioneFilesCartelle gfc=new GestioneFilesCartelle();
				dialog.cancel();
				if (Tasti) {
					switch (QualeOperazione) {
				    	case 1:
				    		TextView tm1 = (TextView)findViewById(R.id.txtMp31);
				    		String Filetto=tm1.getText().toString();
				    		
				    		// Order matters here: the copy must be taken while the file still
				    		// exists, and the entry is forgotten only after EliminaFile has run.
				    		if (Backup.equals("S")) {
				    			EffettuaBackup(Filetto);
				    		}
				    		
				    		gfc.EliminaFile(Filetto);

				    		// QualeFiletto still points at the row whose path filled txtMp31.
				    		ToglieFileDallaLista();
				    		break;
					}
				}
    		}
       	 });

    	if (Tasti) {
    		if (MainActivity.Lingua.equals("INGLESE")) {
		    	 builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    		 public void onClick(DialogInterface dialog, int id) {
		    			 	SuonAudio s=new SuonAudio();
		    			 	s.SuonaAudio(1,soundPool);
					        dialog.cancel();
		    		 }
		    	});
    		} else {
 		    	 builder.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
		    		 public void onClick(DialogInterface dialog, int id) {
	    			 	SuonAudio s=new SuonAudio();
	    			 	s.SuonaAudio(1,soundPool);
				        dialog.cancel();
		    		 }
 		    	});
    		}
    	 }

    	 builder.show();
	}
	
	/**
	 * Copies NomeFile under MainActivity.Percorso, keeping the file's folder path beneath it.
	 * Percorso must not be empty, because its last character is read.
	 */
	private void EffettuaBackup(String NomeFile) {
		GestioneFilesCartelle gfc=new GestioneFilesCartelle();
		String PercorsoCompleto=MainActivity.Percorso;
		String PercorsoFile=gfc.PrendeNomeCartella(NomeFile);
		String NomeFiletto=gfc.PrendeNomeFile(NomeFile);
		
		// Suppose Percorso is "/sdcard/Bk" and PrendeNomeCartella gives "/sdcard/Music". The steps
		// then give "/sdcard/Bk/", then "/sdcard/Bk//sdcard/Music", then "/sdcard/Bk/sdcard/Music"
		// after the replace, and finally "/sdcard/Bk/sdcard/Music/".
		if(!PercorsoCompleto.substring(PercorsoCompleto.length()-1, PercorsoCompleto.length()).equals("/")) {
			PercorsoCompleto=PercorsoCompleto+"/";
		}
		PercorsoCompleto=PercorsoCompleto+PercorsoFile;
		PercorsoCompleto=PercorsoCompleto.replace("//", "/");

		if(!PercorsoCompleto.substring(PercorsoCompleto.length()-1, PercorsoCompleto.length()).equals("/")) {
			PercorsoCompleto=PercorsoCompleto+"/";
		}

		// The target folders are created first; the copy then writes to that folder plus the bare
		// file name.
		gfc.CreaCartelleApplicazione(PercorsoCompleto);
		
		gfc.CopiaFile(NomeFile, PercorsoCompleto+NomeFiletto);
	}
	
	/**
	 * Forgets every entry whose path matches the selected one, so duplicates of a path all go;
	 * EliminaInvalidi is called once per match, each time with the same path. The list is then
	 * reloaded.
	 */
	private void ToglieFileDallaLista(){
    	String cFiletti=ElencoInvalidi.get(QualeFiletto);
    	
    	int pos=cFiletti.indexOf("^");
    	String cPrimo=cFiletti.substring(0, pos);

		DBLocale dbl=new DBLocale();
    	
    	for(int i=0;i<ElencoInvalidi.size();i++) {
    		String Filetti=ElencoInvalidi.get(i);
    		
        	pos=Filetti.indexOf("^");
        	String Primo=Filetti.substring(0, pos);
	    	
        	if (Primo.equals(cPrimo)) {
	            dbl.EliminaInvalidi(context, Primo);
        	}
		}
	    CaricaInvalidi(context);

	    // Play and delete stay disabled until another row is picked.
	    ImpostaTastiPlay(false);
	    layMedia.setVisibility(View.GONE);
	    
	    QualeFiletto=0;
	}
	
	/**
	 * Runs the same steps as ToglieFileDallaLista, but is reached from the forget-row button,
	 * which leaves the file on disk.
	 */
	private void ToglieFileDallaListaPreciso(){
    	// Before any pick, and after each removal, QualeFiletto is 0, so the entry read then is
    	// the first of ElencoInvalidi.
    	String cFiletti=ElencoInvalidi.get(QualeFiletto);
    	
    	int pos=cFiletti.indexOf("^");
    	String cPrimo=cFiletti.substring(0, pos);

		DBLocale dbl=new DBLocale();
    	
    	for(int i=0;i<ElencoInvalidi.size();i++) {
    		String Filetti=ElencoInvalidi.get(i);
    		
        	pos=Filetti.indexOf("^");
        	String Primo=Filetti.substring(0, pos);
	    	
        	if (Primo.equals(cPrimo)) {
	            dbl.EliminaInvalidi(context, Primo);
        	}
		}
	    CaricaInvalidi(context);

	    ImpostaTastiPlay(false);
	    layMedia.setVisibility(View.GONE);
	    
	    QualeFiletto=0;
	}
	
	/**
	 * Rebuilds ElencoInvalidi from the database and shows only rows whose type checkbox is ticked.
	 */
	private void CaricaInvalidi(Context context) {
		DBLocale dbl=new DBLocale();
		GestioneFilesCartelle gfc=new GestioneFilesCartelle();
        ListView Lista=(ListView)findViewById(R.id.lstInvalidi);
        // Counts only the rows that pass the filter, not every entry.
        int QuanteRighe=0;

    	CheckBox chkImmagini = (CheckBox)findViewById(R.id.chkImmagini);
    	CheckBox chkAudio =(CheckBox)findViewById(R.id.chkAudio);
    	CheckBox chkVideo =(CheckBox)findViewById(R.id.chkVideo);
    	Boolean sImmagini=chkImmagini.isChecked();
    	Boolean sAudio=chkAudio.isChecked();
    	Boolean sVideo=chkVideo.isChecked();
        
        // ElencoInvalidi is replaced here, so positions held from the earlier list refer to the new
        // one.
        ElencoInvalidi=dbl.RitornaInvalidi(context);
        int QuantiInvalidi=ElencoInvalidi.size();
        
        // An empty database sends the user back to MainActivity. This also happens right after the
        // last entry is removed.
        if (QuantiInvalidi!=0) {
	        HashMap<String, Object> ListaInvalidi;
	        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	
	        String TipoEst=null;
	        // Each row keeps i, its index in the full ElencoInvalidi. For example, with entries
	        // audio, image and audio and Audio unticked, the only row shown is entry 1 and carries
	        // numero 1.
	        for(int i=0;i<QuantiInvalidi;i++) {
	        	// Any exception for one entry, such as one with no '^' making substring throw,
	        	// drops just that row, and the loop goes on.
	        	try {
			        ListaInvalidi = new HashMap<String, Object>();
		
			        Boolean Ok=true;
			        
			        String Primo=ElencoInvalidi.get(i);
			        int pos=Primo.indexOf("^");
			        String Secondo=Primo.substring(pos+1,Primo.length());
		        	Primo=Primo.substring(0, pos);
		        	
		    	    String Estensione=gfc.PrendeEstensione(Primo);
		        		// The three extension lists don't overlap, so at most one of these
		        		// assignments hits for a given entry.
		        		if (Estensione.equals("MP3") || Estensione.equals("WMA") || Estensione.equals("WAV") || Estensione.equals("RA") || Estensione.equals("RAM")) {
		        			TipoEst="Audio";
		        		}
		        		if (Estensione.equals("JPG") || Estensione.equals("JPEG") || Estensione.equals("BMP") || Estensione.equals("PNG") || Estensione.equals("GIF") || Estensione.equals("PCX")) {
		        			TipoEst="Immagine";
		        		}
		        		if (Estensione.equals("AVI") || Estensione.equals("MPG") || Estensione.equals("MP4") || Estensione.equals("MPEG") || Estensione.equals("3GP") || Estensione.equals("ASF")) {
		        			TipoEst="Video";
		        		}
		        		
		        		// Ok starts true and turns false only when the checkbox for the matched
		        		// type is clear.
		        		if (TipoEst.equals("Audio")) {
		        			if (sAudio==true) {
		        				Ok=true;
		        			} else {
		        				Ok=false;
		        			}
		        		}
		        		if (TipoEst.equals("Immagine")) {
		        			if (sImmagini==true) {
		        				Ok=true;
		        			} else {
		        				Ok=false;
		        			}
		        		}
		        		if (TipoEst.equals("Video")) {
		        			if (sVideo==true) {
		        				Ok=true;
		        			} else {
		        				Ok=false;
		        			}
		        		}
		        		
		        		if (Ok==true) {
				        	String Tipologia;
				        	
				        	// Code "0" is labelled as zero size; any other code is labelled as an
				        	// invalid file.
				        	if (Secondo.equals("0")) {
				        		if (MainActivity.Lingua.equals("INGLESE")) {
					        		Tipologia="Size 0";
				        		} else {
				        			Tipologia="Lunghezza 0";
				        		}
				        	} else {
				        		if (MainActivity.Lingua.equals("INGLESE")) {
				        			Tipologia="Invalid file";
				        		} else {
				        			Tipologia="Non valido";
				        		}
				        	}
				        	ListaInvalidi.put("numero", i);
				        	ListaInvalidi.put("filetto", Primo);
				        	ListaInvalidi.put("tipologia",Tipologia);
				        	data.add(ListaInvalidi);
				        	
				        	QuanteRighe++;
		        		}
        		} catch (Exception e) {}
	    	}
	        // The adapter puts "filetto" and "tipologia" into txtPrimo and txtSecondo. "numero"
	        // stays in the map for the row click handler.
	        String[] from = { "filetto", "tipologia" };
	        int[] to = { R.id.txtPrimo, R.id.txtSecondo};
	
	        SimpleAdapter adapter = new SimpleAdapter(context, data,
	                R.layout.listview_invalidi, from, to);
	    	        
	        Lista.setAdapter(adapter);	
	        
			TextView t=(TextView)findViewById(R.id.txtQuanteRighe);
			if (MainActivity.Lingua.equals("INGLESE")) {
				t.setText("Rows: "+QuanteRighe);
			} else {
				t.setText("Righe visualizzate: "+QuanteRighe);
			}
        } else {
        	Intent mInvalidi = new Intent(this, MainActivity.class);
   			startActivity(mInvalidi);
   			finish();
        }
	}
	
	/**
	 * Plays NomeFile through the shared mediaPlayer. prepare runs synchronously on the UI thread
	 * that calls it. Any failure is only printed, and the buttons stay as the caller set them.
	 */
	private void SuonaMP3(String NomeFile) {
		try {
			// Riporta il player allo stato iniziale prima di impostare il file
			mediaPlayer.reset();
			mediaPlayer.setDataSource(NomeFile);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
