/*
 * Lists pairs of file paths returned by DBLocale.RitornaUguali and lets the user filter them by
 * media type, preview or play either file of a tapped pair, delete one file, or forget the pair.
 * onCreate sets up every view and handler, and CaricaUguali rebuilds ElencoUguali and the list
 * adapter from the database each time it runs. Tapping a row stores QualeFilettoSelez and writes
 * both paths into txtMp31 and txtMP32, and the delete, play and forget-row actions later read them
 * back. Both removal methods end by calling CaricaUguali again and resetting the selection.
 * Language, backup flag and other options come from static fields of MainActivity, and the backup
 * choice is written back through DBLocale.ScriveOpzioni.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Uguali extends Activity {
	Context context;
	/**
	 * 0-based index into ElencoUguali of the tapped pair. Until a row is tapped, and after every
	 * removal, it is 0, so forget-row then acts on the first entry.
	 */
	int QualeFilettoSelez=0;
	MediaPlayer 	mediaPlayer;
	HashMap<Integer, Integer> soundPoolMap;
	SoundPool soundPool;
	/**
	 * Replaced on every CaricaUguali call. Each element is two paths joined by '^'.
	 */
	List<String> ElencoUguali;
	LinearLayout layMedia;
	CheckBox chkBackup;
	/**
	 * Holds "S" or "N" and follows the checkbox. The delete dialog reads it to decide whether to
	 * copy a file before deleting it.
	 */
	String Backup="";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uguali);

        // Up to four click sounds can overlap on the music stream. The sample is loaded once here,
        // and every handler passes key 1 with this pool to SuonaAudio.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,100); 
		soundPoolMap = new HashMap<Integer, Integer>();
		
		soundPoolMap.put(1, soundPool.load(this, R.raw.premuto,1));
        context = this;
        ElencoUguali = new ArrayList<String>();
        mediaPlayer = new MediaPlayer();
    	layMedia = (LinearLayout) findViewById(R.id.layOggettiMedia);
        // The media panel stays hidden until a row is tapped.
        layMedia.setVisibility(View.GONE);
        chkBackup = (CheckBox) findViewById(R.id.chkBackup);

        	CheckBox chkImmagini = (CheckBox) findViewById(R.id.chkImmagini);
        	CheckBox chkAudio = (CheckBox) findViewById(R.id.chkAudio);
        	CheckBox chkVideo = (CheckBox) findViewById(R.id.chkVideo);
        	// All three filters start checked, so the CaricaUguali call further down shows every
        	// classified pair. It reads these boxes, so they must be set before it runs.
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

         	chkImmagini.setOnClickListener(new Button.OnClickListener() {
         		public void onClick(View v) {
        			SuonAudio s = new SuonAudio();
        			s.SuonaAudio(1, soundPool);

               	// A filter change reloads the pairs from DBLocale and rebuilds the adapter, rather
               	// than hiding rows of the current list.
               	CaricaUguali(context);
                }
         	});
         	chkAudio.setOnClickListener(new Button.OnClickListener() {
         		public void onClick(View v) {
        			SuonAudio s = new SuonAudio();
        			s.SuonaAudio(1, soundPool);

               	CaricaUguali(context);
                }
         	});
         	chkVideo.setOnClickListener(new Button.OnClickListener() {
         		public void onClick(View v) {
        			SuonAudio s = new SuonAudio();
        			s.SuonaAudio(1, soundPool);

               	CaricaUguali(context);
                }
         	});
        
      RelativeLayout layBanner=(RelativeLayout)findViewById(R.id.adMobFox2);
      new Banner(context, layBanner);
      
      Backup=MainActivity.Backup;
      // Only the exact value "S" checks the box; any other value leaves it unchecked.
      if (Backup.equals("S")) {
    	  chkBackup.setChecked(true);
      } else {
    	  chkBackup.setChecked(false);
      }
      
      chkBackup.setOnClickListener(new Button.OnClickListener() {
      	public void onClick(View v) {
	  		SuonAudio s = new SuonAudio();
	  		s.SuonaAudio(1, soundPool);
      		if (chkBackup.isChecked()) {
      			Backup="S";
      		} else {
      			Backup="N";
      		}
      		DBLocale dbl=new DBLocale();
      		// Stores the new backup flag along with the other options, which are passed unchanged
      		// from MainActivity's static fields.
      		dbl.ScriveOpzioni(context, MainActivity.Rileva, MainActivity.Immagini, MainActivity.Audio, MainActivity.Invalidi, MainActivity.Video, Backup);
      	}
      });
      CaricaUguali(context);
        TextView t = (TextView) findViewById(R.id.txtTitoloU);
        TextView t2 = (TextView) findViewById(R.id.txtEliminaRiga);
        if (MainActivity.Lingua.equals("INGLESE")) {
            t.setText("Same files");
            t2.setText("Forget selected row");
        } else {
            t.setText("Uguali");
            t2.setText("Dimentica riga selezionata");
        }      
      ImageView dr = (ImageView) findViewById(R.id.imgEliminaRiga);
      dr.setOnClickListener(new Button.OnClickListener() {
      	public void onClick(View v) {
  			SuonAudio s = new SuonAudio();
  			s.SuonaAudio(1, soundPool);

            	// Forgets only the selected pair in the database. No file on disk is touched.
            	ToglieFileDallaListaPreciso(); 		
      	}
  	});

      ListView lvf = (ListView) findViewById(R.id.lstUguali);
      lvf.setClickable(true);
     lvf. setOnItemClickListener(new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1,
				final int position, long arg3) {
  			SuonAudio s = new SuonAudio();
  			s.SuonaAudio(1, soundPool);

                // Enables the play and delete buttons and hides Stop for the newly chosen pair.
                ImpostaTastiPlay(true);
                // Remembered so that a later delete or "forget row" acts on this entry. The list
                // shown is filtered, so the row's own number gives the entry.
                QualeFilettoSelez=(Integer) ((HashMap<?, ?>) arg0.getItemAtPosition(position)).get("numero")-1;
                String Filetti=ElencoUguali.get(QualeFilettoSelez);
                int pos=Filetti.indexOf("^");
                final String Primo=Filetti.substring(0,pos);
                // Text before the first '^' is Primo and the rest is Secondo. The upper controls
                // (txtMp31, imgSuona1, imgElimina1, imageView1) get Secondo, and the lower ones
                // get Primo.
                final String Secondo=Filetti.substring(pos+1,Filetti.length());
                TextView tm1 = (TextView) findViewById(R.id.txtMp31);
                tm1.setText(Secondo);
                TextView tm2 = (TextView) findViewById(R.id.txtMP32);
                tm2.setText(Primo);
                
                GestioneFilesCartelle gfc=new GestioneFilesCartelle();
	    		
                String Filetto=tm1.getText().toString();
                // The preview type is decided by Secondo's extension only, matched against
                // upper-case names. CaricaUguali instead classifies a pair by Primo.
                String Estensione=gfc.PrendeEstensione(Filetto);

			    LinearLayout li=(LinearLayout) findViewById(R.id.layImmagini);
			    ImageView imgSuona1=(ImageView) findViewById(R.id.imgSuona1);
			    ImageView imgSuona2=(ImageView) findViewById(R.id.imgSuona2);
			    ImageView img1=(ImageView) findViewById(R.id.imageView1);
			    ImageView img2=(ImageView) findViewById(R.id.imageView2);
			    TextView td1=(TextView) findViewById(R.id.txtDime1);
			    TextView td2=(TextView) findViewById(R.id.txtDime2);
			    
			    td1.setText("Bytes: "+gfc.DimensioniFile(Secondo));
			    td2.setText("Bytes: "+gfc.DimensioniFile(Primo));
			    
                layMedia.setVisibility(View.VISIBLE);
                if (Estensione.equals("MP3") || Estensione.equals("RA") || Estensione.equals("RAM") ||
                		Estensione.equals("WAV") || Estensione.equals("WMA")) {
	    				// Audio pair: the image strip is hidden and both play buttons are shown.
	    				li.setVisibility(View.GONE);
	    				imgSuona1.setVisibility(View.VISIBLE);
	    				imgSuona2.setVisibility(View.VISIBLE);
	    				img1.setVisibility(View.GONE);
	    				img2.setVisibility(View.GONE);

                } else {
                		if (Estensione.equals("JPG") || Estensione.equals("JPEG") || Estensione.equals("GIF") ||
                					Estensione.equals("PCX") || Estensione.equals("PNG") || Estensione.equals("BMP")) {
                				li.setVisibility(View.VISIBLE);
                				imgSuona1.setVisibility(View.GONE);
	    						imgSuona2.setVisibility(View.GONE);
	    						img1.setVisibility(View.VISIBLE);
	    						img2.setVisibility(View.VISIBLE);

                				// Thumbnails are requested from RitornaImmagineRidotta with 256 as
                				// the size argument.
                				img1.setImageBitmap(gfc.RitornaImmagineRidotta(Secondo, 256));
                				img1.setOnClickListener(new Button.OnClickListener() {
                			      	public void onClick(View v) {
                			    		   // The path is handed to VisualizzaImmagine through this
                			    		   // static field. This screen is then finished, so
                			    		   // leaving the viewer does not come back here.
                			    		   MainActivity.NomeImmagineVisualizzata=Secondo;
                			           Intent Visua = new Intent(Uguali.this, VisualizzaImmagine.class);
                			           startActivity(Visua);
                			           finish();           	
                			      	}
                				});        
                				img2.setImageBitmap(gfc.RitornaImmagineRidotta(Primo, 256));
                				img2.setOnClickListener(new Button.OnClickListener() {
                			      	public void onClick(View v) {
                			    		   MainActivity.NomeImmagineVisualizzata=Primo;

                			           Intent Visua = new Intent(Uguali.this, VisualizzaImmagine.class);
                			           startActivity(Visua);
                			           finish();           	
                			      	}
                				});        

                		} else {
                			// Any other extension, video included, gets the play buttons, so
                			// SuonaMP3 will try to play it.
                			li.setVisibility(View.GONE);
                			imgSuona1.setVisibility(View.VISIBLE);
                			imgSuona2.setVisibility(View.VISIBLE);
                			img1.setVisibility(View.GONE);
                			img2.setVisibility(View.GONE);
                		}
                }
                
		}
	});
     
     ImageView imgElimina1 = (ImageView) findViewById(R.id.imgElimina1);
     imgElimina1.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

 			if (MainActivity.Lingua.equals("INGLESE")) {
     			// Operation 1 deletes the path shown in txtMp31, which is the pair's Secondo.
     			VisualizzaPOPUP(context,"Do you want to delete the selected file?",true,1);
     		} else {
     			VisualizzaPOPUP(context,"Si vuole eliminare il file selezionato?",true,1);
     		}
     	}
 	});

     ImageView imgElimina2 = (ImageView) findViewById(R.id.imgElimina2);
     imgElimina2.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

 			if (MainActivity.Lingua.equals("INGLESE")) {
     			// Operation 2 deletes the path shown in txtMP32, which is the pair's Primo.
     			VisualizzaPOPUP(context,"Do you want to delete the selected file?",true,2);
     		} else {
     			VisualizzaPOPUP(context,"Si vuole eliminare il file selezionato?",true,2);
     		}
     	}
 	});

     ImageView imgSuona1 = (ImageView) findViewById(R.id.imgSuona1);
     imgSuona1.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

            TextView tm1 = (TextView) findViewById(R.id.txtMp31); 
			String Filetto=tm1.getText().toString();
        	// While a file plays, play and delete are disabled and Stop is shown.
        	ImpostaTastiPlay(false);
        	SuonaMP3(Filetto);
     	}
 	});

     ImageView imgSuona2 = (ImageView) findViewById(R.id.imgSuona2);
     imgSuona2.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

            TextView tm1 = (TextView) findViewById(R.id.txtMP32); 
			String Filetto=tm1.getText().toString();
        	ImpostaTastiPlay(false);
        	SuonaMP3(Filetto);
     	}
 	});

     ImageView imgFerma = (ImageView) findViewById(R.id.imgFerma);
     imgFerma.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

    	    	// stop is called only while playing. reset returns the player to idle, so SuonaMP3
    	    	// can set a new source.
    	    	if (mediaPlayer.isPlaying()) {
    		   		mediaPlayer.stop();
    		  	  	mediaPlayer.reset();
    	    	}
    			// The buttons are re-enabled whether or not anything was playing.
    			ImpostaTastiPlay(true);
     	}
 	});

     ImageView imgUscita = (ImageView) findViewById(R.id.imgUscita);
     imgUscita.setOnClickListener(new Button.OnClickListener() {
     	public void onClick(View v) {
 			SuonAudio s = new SuonAudio();
 			s.SuonaAudio(1, soundPool);

 			// Goes back to the main screen and finishes this one, instead of relying on the back
 			// stack.
 			Intent Indietro = new Intent(Uguali.this, MainActivity.class);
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
     * true enables the play and delete buttons and hides Stop. false disables them and shows Stop.
     */
    private void ImpostaTastiPlay(Boolean Come) {
	    ImageView imgSuona1=(ImageView) findViewById(R.id.imgSuona1);
	    imgSuona1.setEnabled(Come);
	    ImageView imgSuona2=(ImageView) findViewById(R.id.imgSuona2);
	    imgSuona2.setEnabled(Come);

	    ImageView imgElimina1=(ImageView) findViewById(R.id.imgElimina1);
	    imgElimina1.setEnabled(Come);
	    ImageView imgElimina2=(ImageView) findViewById(R.id.imgElimina2);
	    imgElimina2.setEnabled(Come);

        int Altro=View.VISIBLE;
        if (!Come) {
        	Altro=View.VISIBLE;
        } else {
        	Altro=View.GONE;
        }
	    ImageView imgFerma=(ImageView) findViewById(R.id.imgFerma);
	    imgFerma.setVisibility(Altro);
    }
    
    /**
     * Builds a message dialog. With Tasti false it has only OK, which just closes it. With Tasti
     * true, OK runs QualeOperazione: case 1 or 2 optionally backs up the chosen file, deletes it
     * with EliminaFile, then calls ToglieFileDallaLista. Any other value does nothing.
     */
    private void VisualizzaPOPUP(Context context,String Messaggio,final Boolean Tasti,final int QualeOperazione) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		 if (MainActivity.Lingua.equals("INGLESE")) {
	      builder.setTitle("SameFiles Cleaner");
		 } else {
		      builder.setTitle("PuliPuli");
		 }
	      builder.setMessage(Messaggio);
	      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	 			  SuonAudio s = new SuonAudio();
	 			  s.SuonaAudio(1, soundPool);

		          	GestioneFilesCartelle gfc=new GestioneFilesCartelle();
	          		dialog.cancel();
	          		if (Tasti) {
	          			switch (QualeOperazione) {
	          				case 1:
	          	            TextView tm1 = (TextView) findViewById(R.id.txtMp31); 
		          	        String Filetto=tm1.getText().toString();
		          			// Backup must run before EliminaFile, because it copies from the very
		          			// path that is about to be deleted.
		          			if (Backup.equals("S")) {
		          				EffettuaBackup(Filetto);
		          			}	          	            gfc.EliminaFile(Filetto);
		          	            ToglieFileDallaLista();		          	          
	          					break;
	          				case 2:
	          		            TextView tm2 = (TextView) findViewById(R.id.txtMP32); 
	          		            Filetto=tm2.getText().toString();
			          			if (Backup.equals("S")) {
			          				EffettuaBackup(Filetto);
			          			}
	          		            gfc.EliminaFile(Filetto);
	          		            ToglieFileDallaLista();		          	          	
	          					break;
	          			}
	          		}
	         } });
	      if (Tasti) {
	      		if (MainActivity.Lingua.equals("INGLESE")) {
	              builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
		 			  SuonAudio s = new SuonAudio();
		 			  s.SuonaAudio(1, soundPool);
	                  	dialog.cancel();
	              } });
	      		} else {
	              builder.setNegativeButton("Annulla",new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
		 			  SuonAudio s = new SuonAudio();
		 			  s.SuonaAudio(1, soundPool);
	                  	dialog.cancel();
	              } });
	      		}
	      }
	      
	      builder.show();
    }

    /**
     * Copies NomeFile into a mirror of its folder under MainActivity.Percorso, creating folders
     * first. Percorso must not be empty, or the substring check throws.
     */
    private void EffettuaBackup(String NomeFile) {
    	GestioneFilesCartelle gfc=new GestioneFilesCartelle();
    	
    	String PercorsoCompleto=MainActivity.Percorso;
    	String PercorsoFile=gfc.PrendeNomeCartella(NomeFile);
    	String NomeFiletto=gfc.PrendeNomeFile(NomeFile);
    	    
    	if (!PercorsoCompleto.substring(PercorsoCompleto.length()-1,PercorsoCompleto.length()).equals("/")) {
    		PercorsoCompleto+="/";
    	}
    	// Example: if Percorso is "/b" and PrendeNomeCartella returns "/music/", "/b/" plus
    	// "/music/" gives "/b//music/", which the replace turns into "/b/music/". The copy target
    	// is "/b/music/" plus the file name.
    	PercorsoCompleto=(PercorsoCompleto+PercorsoFile).replace("//", "/");
    		
    	// Checked again because the folder part may not end with '/'.
    	if (!PercorsoCompleto.substring(PercorsoCompleto.length()-1,PercorsoCompleto.length()).equals("/")) {
    		PercorsoCompleto+="/";
    	}

    	// Target folders must exist before CopiaFile writes into them.
    	gfc.CreaCartelleApplicazione(PercorsoCompleto);
    	gfc.CopiaFile(NomeFile,PercorsoCompleto+NomeFiletto);

    }
    
    /**
     * After a file is deleted, every pair sharing either path with the selected pair is passed to
     * EliminaUguali, since that file can appear in several pairs. Example: with a^b, b^c and d^e
     * and a^b selected, a^b and b^c match and d^e stays.
     */
    private void ToglieFileDallaLista() {
    	String cFiletti=ElencoUguali.get(QualeFilettoSelez);
    	int pos=cFiletti.indexOf("^");
        String cPrimo=cFiletti.substring(0,pos);
        String cSecondo=cFiletti.substring(pos+1,cFiletti.length());

    	DBLocale dbl=new DBLocale();
    	// Loops over the ElencoUguali read before this call; it is only replaced by the
    	// CaricaUguali below.
    	for (int i=0;i<ElencoUguali.size();i++) {
    		String Filetti=ElencoUguali.get(i);
    		pos=Filetti.indexOf("^");
    		String Primo=Filetti.substring(0,pos);
    		String Secondo=Filetti.substring(pos+1,Filetti.length());
    		if (Primo.equals(cPrimo) || Primo.equals(cSecondo) || Secondo.equals(cPrimo) || Secondo.equals(cSecondo)) {
    			dbl.EliminaUguali(context,Primo,Secondo);
    		}
    	}
    	// The list is reloaded first. The selection is then reset because the old index no longer
    	// matches the reloaded entries.
    	CaricaUguali(context);
        ImpostaTastiPlay(false);
        layMedia.setVisibility(View.GONE);
        QualeFilettoSelez=0;
    }

    /**
     * Forgets only pairs equal to the selected one in the same order, so b^a stays when a^b is
     * forgotten. Duplicate copies of a^b all go.
     */
    private void ToglieFileDallaListaPreciso() {
    	String cFiletti=ElencoUguali.get(QualeFilettoSelez);
    	int pos=cFiletti.indexOf("^");
        String cPrimo=cFiletti.substring(0,pos);
        String cSecondo=cFiletti.substring(pos+1,cFiletti.length());

    	DBLocale dbl=new DBLocale();
    	for (int i=0;i<ElencoUguali.size();i++) {
    		String Filetti=ElencoUguali.get(i);
    		pos=Filetti.indexOf("^");
    		String Primo=Filetti.substring(0,pos);
    		String Secondo=Filetti.substring(pos+1,Filetti.length());
    		if (Primo.equals(cPrimo) && Secondo.equals(cSecondo)) {
    			dbl.EliminaUguali(context,Primo,Secondo);
    		}
    	}
    	CaricaUguali(context);
        ImpostaTastiPlay(false);
        layMedia.setVisibility(View.GONE);
        QualeFilettoSelez=0;
    }

    /**
     * Queries the pairs again, classifies each one by Primo's extension, and keeps it unless its
     * type's box is unchecked. An empty result sends the user back to MainActivity.
     */
    private void CaricaUguali(Context context) {
    	DBLocale dbl=new DBLocale();
    	GestioneFilesCartelle gfc=new GestioneFilesCartelle();
    	
        ListView Lista = (ListView) findViewById(R.id.lstUguali);

    	int QuanteRighe=0;
        CheckBox chkImmagini = (CheckBox) findViewById(R.id.chkImmagini);
        CheckBox chkAudio = (CheckBox) findViewById(R.id.chkAudio);
        CheckBox chkVideo = (CheckBox) findViewById(R.id.chkVideo);
        Boolean sImmagini=chkImmagini.isChecked();
        Boolean sAudio=chkAudio.isChecked();
        Boolean sVideo=chkVideo.isChecked();
        
    	ElencoUguali=dbl.RitornaUguali(context);
    	int QuantiUguali=ElencoUguali.size();
    	if (QuantiUguali!=0) {
	    	HashMap<String, Object> maps;
	    	ArrayList<HashMap<String, Object>> data;
	    	data = new ArrayList<HashMap<String, Object>>();
	    	Boolean Immagine = false;
	    	Boolean Audio = false;
	    	Boolean Video = false;
	    	String TipoEst=null;
	    	// Each entry in ElencoUguali must hold two paths joined by '^'. Anything that throws while
	    	// an entry is parsed or classified is caught below, and that entry gets no row.
	    	for (int i=0;i<QuantiUguali;i++)
    		{
	    		try {
	    			Boolean Ok=true;
		    		String Primo;
		    		String Secondo;
	    			// each entry holds two file paths separated by '^'
	    			Primo=ElencoUguali.get(i);
	        		int pos=Primo.indexOf("^");
	        		Secondo=Primo.substring(pos+1,Primo.length());
	       			Primo=Primo.substring(0,pos);
	       			
	       			String Estensione=gfc.PrendeEstensione(Primo); 
	       			Audio=false;
	   				// Only upper-case extension names are listed, so a pair counts as a type only
	   				// when PrendeEstensione returns one of these spellings.
	   				if (Estensione.equals("MP3") || Estensione.equals("WMA") || Estensione.equals("WAV") || Estensione.equals("RA") || Estensione.equals("RAM")) {
	   					Audio=true;
	   					TipoEst="Audio";
	   				}
	   				Immagine=false;
	   				if (Estensione.equals("JPG") || Estensione.equals("JPEG") || Estensione.equals("BMP") || Estensione.equals("PNG") || Estensione.equals("GIF") || Estensione.equals("PCX")) {
	   					Immagine=true;
	   					TipoEst="Immagine";
	   				}
					Video=false;
	   				if (Estensione.equals("AVI") || Estensione.equals("MPG") || Estensione.equals("MP4") || Estensione.equals("MPEG") || Estensione.equals("3GP") || Estensione.equals("ASF")) {
	   					Video=true;
	   					TipoEst="Video";
	   				}
	   				// Ok becomes false only when the pair's type matches an unchecked box.
	   				if (TipoEst.equals("Audio") && sAudio==false) {
	   					Ok=false;
	   				}
	   				if (TipoEst.equals("Immagine") && sImmagini==false) {
	   					Ok=false;
	   				}
	   				if (TipoEst.equals("Video") && sVideo==false) {
	   					Ok=false;
	   				}
	   				if (Ok==true) {
	    				maps = new HashMap<String, Object>();
		    			// The row number is the 1-based index into ElencoUguali, so it keeps counting
		    			// across entries hidden by the filters.
		    			maps.put("numero",i+1);
			    		maps.put("primo", Primo);
			    		maps.put("secondo", Secondo);
				        data.add(maps);
	    				// Counts only the rows shown, not ElencoUguali.size(). The same count is
	    				// reported in txtQuanteRighe.
	    				QuanteRighe++;
	   				}
	    		} catch (Exception e) {
	    		}
    		}

	        String[] from = { "numero", "primo","secondo" };
	        int[]  to = {  R.id.txtNumero, R.id.txtPrimo, R.id.txtSecondo };
	        // The keys numero, primo and secondo fill txtNumero, txtPrimo and txtSecondo in each
	        // listview_uguali row.
	        SimpleAdapter adapter = new SimpleAdapter(context, data, R.layout.listview_uguali, from, to);
	        Lista.setAdapter(adapter);    	
    	} else {
			// With no pairs left there is nothing to show, so the main screen is started and this
			// one finished. The count below is still written as 0.
			Intent mUguali = new Intent(this, MainActivity.class);
            startActivity(mUguali);
            finish();
    	}
        TextView t = (TextView) findViewById(R.id.txtQuanteRighe);
        if (MainActivity.Lingua.equals("INGLESE")) {
            t.setText("Rows: "+QuanteRighe);
        } else {
            t.setText("Righe visualizzate: "+QuanteRighe);
        }
    }
    
    /**
     * Plays NomeFile with the shared MediaPlayer. Every failure is printed and swallowed, so the
     * buttons stay as ImpostaTastiPlay(false) left them until Stop is tapped.
     */
    private void SuonaMP3(String NomeFile) {
        	try {
        		// setDataSource needs the player in its idle state, so it is reset first, and
        		// each entry is played from the start again.
        		mediaPlayer.reset();
        		mediaPlayer.setDataSource(NomeFile);
        		// prepare is synchronous, so start runs only after the file has loaded. The
        		// clicking thread waits during that time.
        		mediaPlayer.prepare();
        		mediaPlayer.start();
        	} catch (java.lang.IllegalArgumentException e){
        		e.printStackTrace();
        	} catch (SecurityException e) {
        		e.printStackTrace();
            } catch (java.lang.IllegalStateException e) {
            	e.printStackTrace();
        	} catch (java.io.IOException e) {
        		e.printStackTrace();
       		} catch (Exception e){
            	e.printStackTrace();
      		}
        }

}
