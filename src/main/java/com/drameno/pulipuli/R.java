package com.drameno.pulipuli;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int adatta=0x7f020001;
        public static final int avanti=0x7f020002;
        public static final int caffe=0x7f020003;
        public static final int condividi=0x7f020004;
        public static final int elimina=0x7f020005;
        public static final int elimina_tonda=0x7f020006;
        public static final int folder=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int imposta_dir=0x7f020009;
        public static final int indietro=0x7f02000a;
        public static final int inglese=0x7f02000b;
        public static final int invalidi=0x7f02000c;
        public static final int io=0x7f02000d;
        public static final int italiano=0x7f02000e;
        public static final int newfolder=0x7f02000f;
        public static final int play=0x7f020010;
        public static final int refresh=0x7f020011;
        public static final int rinomina=0x7f020012;
        public static final int ruotadx=0x7f020013;
        public static final int ruotasx=0x7f020014;
        public static final int splash=0x7f020015;
        public static final int start=0x7f020016;
        public static final int stile_intestazione=0x7f020017;
        public static final int stile_sfondo=0x7f020018;
        public static final int stile_uguali=0x7f020019;
        public static final int stile_uguali_piuscuro=0x7f02001a;
        public static final int stiletextview=0x7f02001b;
        public static final int stiletextview2=0x7f02001c;
        public static final int stop=0x7f02001d;
        public static final int su=0x7f02001e;
        public static final int uguali=0x7f02001f;
        public static final int uscita=0x7f020020;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f090042;
        public static final int action_settings=0x7f090065;
        public static final int adMobFox2=0x7f090003;
        public static final int chkAudio=0x7f09000a;
        public static final int chkBackup=0x7f09000d;
        public static final int chkImmagini=0x7f090009;
        public static final int chkInvalidi=0x7f09000c;
        public static final int chkRilevaUguali=0x7f090008;
        public static final int chkVideo=0x7f09000b;
        public static final int cmdIndietroA=0x7f090004;
        public static final int imageSplash=0x7f090052;
        public static final int imageView1=0x7f090038;
        public static final int imageView2=0x7f090056;
        public static final int img50e50=0x7f090001;
        public static final int imgAbout=0x7f090025;
        public static final int imgAdatta=0x7f09005e;
        public static final int imgAggiunge=0x7f09002a;
        public static final int imgCaffe=0x7f090021;
        public static final int imgCartella=0x7f09003f;
        public static final int imgElimina1=0x7f090039;
        public static final int imgElimina2=0x7f090057;
        public static final int imgEliminaRiga=0x7f090036;
        public static final int imgEliminaVI=0x7f09005c;
        public static final int imgEsegue=0x7f090012;
        public static final int imgFerma=0x7f09003d;
        public static final int imgImmagineVI=0x7f090064;
        public static final int imgImpostaDir=0x7f090018;
        public static final int imgIndietroSCa=0x7f090049;
        public static final int imgInglese=0x7f090024;
        public static final int imgInvalidi=0x7f090016;
        public static final int imgItaliano=0x7f090023;
        public static final int imgNuova=0x7f09004f;
        public static final int imgRinominaVI=0x7f09005d;
        public static final int imgRuotaDx=0x7f090060;
        public static final int imgRuotaSx=0x7f09005f;
        public static final int imgSeleziona=0x7f09004d;
        public static final int imgSuona1=0x7f09003a;
        public static final int imgSuona2=0x7f090058;
        public static final int imgUguali=0x7f090014;
        public static final int imgUscita=0x7f09001a;
        public static final int imgUscitaVI=0x7f090061;
        public static final int layCaffe=0x7f09001f;
        public static final int layCorpo=0x7f090006;
        public static final int layDir=0x7f09002c;
        public static final int layDirs=0x7f09000e;
        public static final int layElaborazione=0x7f09001c;
        public static final int layImmagini=0x7f090037;
        public static final int layInfo=0x7f090062;
        public static final int layIntest=0x7f09005b;
        public static final int layIntestDir=0x7f090027;
        public static final int layIntestInv=0x7f09002e;
        public static final int layIntestaUg=0x7f090053;
        public static final int layMedia=0x7f090033;
        public static final int layOggettiMedia=0x7f090034;
        public static final int laySfondoLR=0x7f09003e;
        public static final int layTasti=0x7f090011;
        public static final int layTastiDir=0x7f090029;
        public static final int layTastiniSC=0x7f09004c;
        public static final int layTastoSC=0x7f090048;
        public static final int layTipoPerc=0x7f09004a;
        public static final int layUguali=0x7f090031;
        public static final int layUscita=0x7f090026;
        public static final int laytestoList=0x7f090040;
        public static final int lstFolder=0x7f090051;
        public static final int lstInvalidi=0x7f090032;
        public static final int lstPercorsi=0x7f09002d;
        public static final int lstUguali=0x7f090055;
        public static final int progressBar1=0x7f09001e;
        public static final int scrollView1=0x7f090005;
        public static final int txtCartella=0x7f090041;
        public static final int txtCartelle=0x7f090010;
        public static final int txtCartelleLavoro=0x7f09000f;
        public static final int txtDescTestoM=0x7f090022;
        public static final int txtDime1=0x7f09003c;
        public static final int txtDime2=0x7f09005a;
        public static final int txtElaborazione=0x7f09001d;
        public static final int txtEliminaRiga=0x7f090035;
        public static final int txtInfoImm=0x7f090063;
        public static final int txtMP32=0x7f090059;
        public static final int txtMp31=0x7f09003b;
        public static final int txtNumero=0x7f090045;
        public static final int txtNuovaC=0x7f090050;
        public static final int txtPath=0x7f090046;
        public static final int txtPercorsoSC=0x7f090047;
        public static final int txtPrimo=0x7f090043;
        public static final int txtPuntiMil=0x7f090002;
        public static final int txtQuanteRighe=0x7f090030;
        public static final int txtSecondo=0x7f090044;
        public static final int txtSeleziona=0x7f09004e;
        public static final int txtTestoTastoAgg=0x7f09002b;
        public static final int txtTestoTastoE=0x7f090013;
        public static final int txtTestoTastoImpostaDir=0x7f090019;
        public static final int txtTestoTastoInvalidi=0x7f090017;
        public static final int txtTestoTastoU=0x7f090015;
        public static final int txtTestoTastoUsc=0x7f09001b;
        public static final int txtTipoPerc=0x7f09004b;
        public static final int txtTitolo5=0x7f090020;
        public static final int txtTitoloAppl=0x7f090000;
        public static final int txtTitoloDir=0x7f090028;
        public static final int txtTitoloNValidi=0x7f09002f;
        public static final int txtTitoloU=0x7f090054;
        public static final int txtUguali=0x7f090007;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int dirs=0x7f030002;
        public static final int invalidi=0x7f030003;
        public static final int listview_cartelle=0x7f030004;
        public static final int listview_invalidi=0x7f030005;
        public static final int listview_uguali=0x7f030006;
        public static final int scelta_cartella=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int uguali=0x7f030009;
        public static final int visua_immagine=0x7f03000a;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int premuto=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
