/*
 * Streams the audio of one book chapter, chosen elsewhere, with a play button and a stop button. A
 * play click goes through createMediaPlayerIfNeeded and processTogglePlaybackRequest to
 * processPlayRequest. That method asks correlacion for the chapter's file name, points the player
 * at it and prepares it asynchronously, and onPrepared then starts playback. The player, its state
 * and the selected book and chapter live in static fields of Sharethebible, so they outlive this
 * activity and are shared with other code. onCompletion and onError set the state back to Stopped,
 * and stop releases the player so the next play builds a new one.
 */
package com.solsatra.biblelouis;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * The activity is its own listener for both button clicks and the three MediaPlayer callbacks, so
 * every callback runs on this instance and can show toasts and update its views.
 */
public class Reader extends Activity implements View.OnClickListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	static String leyendo = "";

    /**
     * Chapter audio file names, listed book by book in the same order in which R.array.capitulos
     * gives the chapter counts, so that the index worked out in correlacion() lands on the right
     * file. If the first count is 50, book index 1 and chapter index 2 give 50 + 2 = 52, which
     * here is "exo_03.mp3". Inserting or dropping one entry shifts every later chapter onto the
     * wrong file, and an index past the end throws ArrayIndexOutOfBoundsException.
     */
    String correlacion[] = {"gen_01.mp3", "gen_02.mp3", "gen_03.mp3", "gen_04.mp3", "gen_05.mp3",
            "gen_06.mp3","gen_07.mp3","gen_08.mp3","gen_09.mp3","gen_10.mp3","gen_11.mp3",
            "gen_12.mp3","gen_13.mp3","gen_14.mp3","gen_15.mp3","gen_16.mp3","gen_17.mp3","gen_18.mp3","gen_19.mp3",
            "gen_20.mp3","gen_21.mp3","gen_22.mp3","gen_23.mp3","gen_24.mp3","gen_25.mp3","gen_26.mp3","gen_27.mp3",
            "gen_28.mp3","gen_29.mp3","gen_30.mp3","gen_31.mp3","gen_32.mp3","gen_33.mp3","gen_34.mp3","gen_35.mp3",
            "gen_36.mp3","gen_37.mp3","gen_38.mp3","gen_39.mp3","gen_40.mp3","gen_41.mp3","gen_42.mp3","gen_43.mp3",
            "gen_44.mp3","gen_45.mp3","gen_46.mp3","gen_47.mp3","gen_48.mp3","gen_49.mp3","gen_50.mp3",
            "exo_01.mp3","exo_02.mp3","exo_03.mp3","exo_04.mp3","exo_05.mp3","exo_06.mp3","exo_07.mp3",
            "exo_08.mp3","exo_09.mp3","exo_10.mp3","exo_11.mp3","exo_12.mp3","exo_13.mp3","exo_14.mp3",
            "exo_15.mp3","exo_16.mp3","exo_17.mp3","exo_18.mp3","exo_19.mp3","exo_20.mp3","exo_21.mp3",
            "exo_22.mp3","exo_23.mp3","exo_24.mp3","exo_25.mp3","exo_26.mp3","exo_27.mp3","exo_28.mp3",
            "exo_29.mp3","exo_30.mp3","exo_31.mp3","exo_32.mp3","exo_33.mp3","exo_34.mp3","exo_35.mp3",
            "exo_36.mp3","exo_37.mp3","exo_38.mp3","exo_39.mp3","exo_40.mp3",
            "lev_01.mp3","lev_02.mp3","lev_03.mp3","lev_04.mp3","lev_05.mp3","lev_06.mp3","lev_07.mp3",
            "lev_08.mp3","lev_09.mp3","lev_10.mp3","lev_11.mp3","lev_12.mp3","lev_13.mp3","lev_14.mp3",
            "lev_15.mp3","lev_16.mp3","lev_17.mp3","lev_18.mp3","lev_19.mp3","lev_20.mp3","lev_21.mp3",
            "lev_22.mp3","lev_23.mp3","lev_24.mp3","lev_25.mp3","lev_26.mp3","lev_27.mp3",
            "num_01.mp3","num_02.mp3","num_03.mp3","num_04.mp3","num_05.mp3","num_06.mp3","num_07.mp3",
            "num_08.mp3","num_09.mp3","num_10.mp3","num_11.mp3","num_12.mp3","num_13.mp3","num_14.mp3",
            "num_15.mp3","num_16.mp3","num_17.mp3","num_18.mp3","num_19.mp3","num_20.mp3","num_21.mp3",
            "num_22.mp3","num_23.mp3","num_24.mp3","num_25.mp3","num_26.mp3","num_27.mp3","num_28.mp3",
            "num_29.mp3","num_30.mp3","num_31.mp3","num_32.mp3","num_33.mp3","num_34.mp3","num_35.mp3","num_36.mp3",
            "deu_01.mp3","deu_02.mp3","deu_03.mp3","deu_04.mp3","deu_05.mp3","deu_06.mp3","deu_07.mp3",
            "deu_08.mp3","deu_09.mp3","deu_10.mp3","deu_11.mp3","deu_12.mp3","deu_13.mp3","deu_14.mp3",
            "deu_15.mp3","deu_16.mp3","deu_17.mp3","deu_18.mp3","deu_19.mp3","deu_20.mp3","deu_21.mp3",
            "deu_22.mp3","deu_23.mp3","deu_24.mp3","deu_25.mp3","deu_26.mp3","deu_27.mp3","deu_28.mp3",
            "deu_29.mp3","deu_30.mp3","deu_31.mp3","deu_32.mp3","deu_33.mp3","deu_34.mp3",
            "josh_01.mp3","josh_02.mp3","josh_03.mp3","josh_04.mp3","josh_05.mp3","josh_06.mp3","josh_07.mp3",
            "josh_08.mp3","josh_09.mp3","josh_10.mp3","josh_11.mp3","josh_12.mp3","josh_13.mp3","josh_14.mp3",
            "josh_15.mp3","josh_16.mp3","josh_17.mp3","josh_18.mp3","josh_19.mp3","josh_20.mp3","josh_21.mp3","josh_22.mp3",
            "josh_23.mp3","josh_24.mp3","jud_01.mp3","jud_02.mp3","jud_03.mp3","jud_04.mp3","jud_05.mp3","jud_06.mp3","jud_07.mp3",
            "jud_08.mp3","jud_09.mp3","jud_10.mp3","jud_11.mp3","jud_12.mp3","jud_13.mp3","jud_14.mp3","jud_15.mp3",
            "jud_16.mp3","jud_17.mp3","jud_18.mp3","jud_19.mp3","jud_20.mp3","jud_21.mp3","rut_01.mp3",
            "rut_02.mp3","rut_03.mp3","rut_04.mp3","1sam_01.mp3","1sam_02.mp3","1sam_03.mp3","1sam_04.mp3","1sam_05.mp3",
            "1sam_06.mp3","1sam_07.mp3","1sam_08.mp3","1sam_09.mp3","1sam_10.mp3","1sam_11.mp3","1sam_12.mp3","1sam_13.mp3",
            "1sam_14.mp3","1sam_15.mp3","1sam_16.mp3","1sam_17.mp3","1sam_18.mp3","1sam_19.mp3","1sam_20.mp3","1sam_21.mp3",
            "1sam_22.mp3","1sam_23.mp3","1sam_24.mp3","1sam_25.mp3","1sam_26.mp3","1sam_27.mp3","1sam_28.mp3","1sam_29.mp3",
            "1sam_30.mp3","1sam_31.mp3","2sam_01.mp3","2sam_02.mp3","2sam_03.mp3","2sam_04.mp3","2sam_05.mp3","2sam_06.mp3",
            "2sam_07.mp3","2sam_08.mp3","2sam_09.mp3","2sam_10.mp3","2sam_11.mp3","2sam_12.mp3","2sam_13.mp3","2sam_14.mp3",
            "2sam_15.mp3","2sam_16.mp3","2sam_17.mp3","2sam_18.mp3","2sam_19.mp3","2sam_20.mp3","2sam_21.mp3","2sam_22.mp3",
            "2sam_23.mp3","2sam_24.mp3","1kin_01.mp3","1kin_02.mp3","1kin_03.mp3","1kin_04.mp3","1kin_05.mp3","1kin_06.mp3",
            "1kin_07.mp3","1kin_08.mp3","1kin_09.mp3","1kin_10.mp3","1kin_11.mp3","1kin_12.mp3","1kin_13.mp3","1kin_14.mp3",
            "1kin_15.mp3","1kin_16.mp3","1kin_17.mp3","1kin_18.mp3","1kin_19.mp3","1kin_20.mp3","1kin_21.mp3","1kin_22.mp3",
            "2kin_01.mp3","2kin_02.mp3","2kin_03.mp3","2kin_04.mp3","2kin_05.mp3","2kin_06.mp3","2kin_07.mp3","2kin_08.mp3",
            "2kin_09.mp3","2kin_10.mp3","2kin_11.mp3","2kin_12.mp3","2kin_13.mp3","2kin_14.mp3","2kin_15.mp3","2kin_16.mp3",
            "2kin_17.mp3","2kin_18.mp3","2kin_19.mp3","2kin_20.mp3","2kin_21.mp3","2kin_22.mp3","2kin_23.mp3","2kin_24.mp3",
            "2kin_25.mp3","1chr_01.mp3","1chr_02.mp3","1chr_03.mp3","1chr_04.mp3","1chr_05.mp3","1chr_06.mp3","1chr_07.mp3",
            "1chr_08.mp3","1chr_09.mp3","1chr_10.mp3","1chr_11.mp3","1chr_12.mp3","1chr_13.mp3","1chr_14.mp3","1chr_15.mp3",
            "1chr_16.mp3","1chr_17.mp3","1chr_18.mp3","1chr_19.mp3","1chr_20.mp3","1chr_21.mp3","1chr_22.mp3","1chr_23.mp3",
            "1chr_24.mp3","1chr_25.mp3","1chr_26.mp3","1chr_27.mp3","1chr_28.mp3","1chr_29.mp3","2chr_01.mp3","2chr_02.mp3",
            "2chr_03.mp3","2chr_04.mp3","2chr_05.mp3","2chr_06.mp3","2chr_07.mp3","2chr_08.mp3","2chr_09.mp3","2chr_10.mp3",
            "2chr_11.mp3","2chr_12.mp3","2chr_13.mp3","2chr_14.mp3","2chr_15.mp3","2chr_16.mp3","2chr_17.mp3","2chr_18.mp3",
            "2chr_19.mp3","2chr_20.mp3","2chr_21.mp3","2chr_22.mp3","2chr_23.mp3","2chr_24.mp3","2chr_25.mp3","2chr_26.mp3",
            "2chr_27.mp3","2chr_28.mp3","2chr_29.mp3","2chr_30.mp3","2chr_31.mp3","2chr_32.mp3","2chr_33.mp3","2chr_34.mp3","2chr_35.mp3","2chr_36.mp3",
            "ezr_01.mp3","ezr_02.mp3","ezr_03.mp3","ezr_04.mp3","ezr_05.mp3","ezr_06.mp3","ezr_07.mp3","ezr_08.mp3","ezr_09.mp3","ezr_10.mp3",
            "neh_01.mp3","neh_02.mp3","neh_03.mp3","neh_04.mp3","neh_05.mp3","neh_06.mp3","neh_07.mp3","neh_08.mp3","neh_09.mp3","neh_10.mp3",
            "neh_11.mp3","neh_12.mp3","neh_13.mp3","est_01.mp3","est_02.mp3","est_03.mp3","est_04.mp3","est_05.mp3","est_06.mp3","est_07.mp3",
            "est_08.mp3","est_09.mp3","est_10.mp3","job_01.mp3","job_02.mp3","job_03.mp3","job_04.mp3","job_05.mp3","job_06.mp3",
            "job_07.mp3","job_08.mp3","job_09.mp3","job_10.mp3","job_11.mp3","job_12.mp3","job_13.mp3","job_14.mp3","job_15.mp3","job_16.mp3","job_17.mp3","job_18.mp3",
            "job_19.mp3","job_20.mp3","job_21.mp3","job_22.mp3","job_23.mp3","job_24.mp3","job_25.mp3","job_26.mp3","job_27.mp3","job_28.mp3",
            "job_29.mp3","job_30.mp3","job_31.mp3","job_32.mp3","job_33.mp3","job_34.mp3","job_35.mp3","job_36.mp3","job_37.mp3","job_38.mp3","job_39.mp3","job_40.mp3","job_41.mp3","job_42.mp3",
            "psa_01.mp3","psa_02.mp3","psa_03.mp3","psa_04.mp3","psa_05.mp3","psa_06.mp3","psa_07.mp3","psa_08.mp3","psa_09.mp3","psa_10.mp3",
            "psa_11.mp3","psa_12.mp3","psa_13.mp3","psa_14.mp3","psa_15.mp3","psa_16.mp3","psa_17.mp3","psa_18.mp3","psa_19.mp3","psa_20.mp3",
            "psa_21.mp3","psa_22.mp3","psa_23.mp3","psa_24.mp3","psa_25.mp3","psa_26.mp3","psa_27.mp3","psa_28.mp3","psa_29.mp3","psa_30.mp3",
            "psa_31.mp3","psa_32.mp3","psa_33.mp3","psa_34.mp3","psa_35.mp3","psa_36.mp3","psa_37.mp3","psa_38.mp3","psa_39.mp3","psa_40.mp3",
            "psa_41.mp3","psa_42.mp3","psa_43.mp3","psa_44.mp3","psa_45.mp3","psa_46.mp3","psa_47.mp3","psa_48.mp3","psa_49.mp3","psa_50.mp3",
            "psa_51.mp3","psa_52.mp3","psa_53.mp3","psa_54.mp3","psa_55.mp3","psa_56.mp3","psa_57.mp3","psa_58.mp3","psa_59.mp3","psa_60.mp3",
            "psa_61.mp3","psa_62.mp3","psa_63.mp3","psa_64.mp3","psa_65.mp3","psa_66.mp3","psa_67.mp3","psa_68.mp3","psa_69.mp3","psa_70.mp3",
            "psa_71.mp3","psa_72.mp3","psa_73.mp3","psa_74.mp3","psa_75.mp3","psa_76.mp3","psa_77.mp3","psa_78.mp3","psa_79.mp3","psa_80.mp3",
            "psa_81.mp3","psa_82.mp3","psa_83.mp3","psa_84.mp3","psa_85.mp3","psa_86.mp3","psa_87.mp3","psa_88.mp3","psa_89.mp3","psa_90.mp3",
            "psa_91.mp3","psa_92.mp3","psa_93.mp3","psa_94.mp3","psa_95.mp3","psa_96.mp3","psa_97.mp3","psa_98.mp3","psa_99.mp3","psa_100.mp3",
            "psa_101.mp3","psa_102.mp3","psa_103.mp3","psa_104.mp3","psa_105.mp3","psa_106.mp3","psa_107.mp3","psa_108.mp3","psa_109.mp3","psa_110.mp3",
            "psa_111.mp3","psa_112.mp3","psa_113.mp3","psa_114.mp3","psa_115.mp3","psa_116.mp3","psa_117.mp3","psa_118.mp3","psa_119.mp3","psa_120.mp3",
            "psa_121.mp3","psa_122.mp3","psa_123.mp3","psa_124.mp3","psa_125.mp3","psa_126.mp3","psa_127.mp3","psa_128.mp3","psa_129.mp3","psa_130.mp3",
            "psa_131.mp3","psa_132.mp3","psa_133.mp3","psa_134.mp3","psa_135.mp3","psa_136.mp3","psa_137.mp3","psa_138.mp3","psa_139.mp3","psa_140.mp3",
            "psa_141.mp3","psa_142.mp3","psa_143.mp3","psa_144.mp3","psa_145.mp3","psa_146.mp3","psa_147.mp3","psa_148.mp3","psa_149.mp3","psa_150.mp3",
            "pro_01.mp3","pro_02.mp3","pro_03.mp3","pro_04.mp3","pro_05.mp3","pro_06.mp3","pro_07.mp3","pro_08.mp3","pro_09.mp3","pro_10.mp3",
            "pro_11.mp3","pro_12.mp3","pro_13.mp3","pro_14.mp3","pro_15.mp3","pro_16.mp3","pro_17.mp3","pro_18.mp3","pro_19.mp3","pro_20.mp3",
            "pro_21.mp3","pro_22.mp3","pro_23.mp3","pro_24.mp3","pro_25.mp3","pro_26.mp3","pro_27.mp3","pro_28.mp3","pro_29.mp3","pro_30.mp3","pro_31.mp3",
            "ecc_01.mp3","ecc_02.mp3","ecc_03.mp3","ecc_04.mp3","ecc_05.mp3","ecc_06.mp3","ecc_07.mp3","ecc_08.mp3","ecc_09.mp3","ecc_10.mp3","ecc_11.mp3","ecc_12.mp3",
            "song_01.mp3","song_02.mp3","song_03.mp3","song_04.mp3","song_05.mp3","song_06.mp3","song_07.mp3","song_08.mp3",
            "isa_01.mp3","isa_02.mp3","isa_03.mp3","isa_04.mp3","isa_05.mp3","isa_06.mp3","isa_07.mp3","isa_08.mp3","isa_09.mp3","isa_10.mp3",
            "isa_11.mp3","isa_12.mp3","isa_13.mp3","isa_14.mp3","isa_15.mp3","isa_16.mp3","isa_17.mp3","isa_18.mp3","isa_19.mp3","isa_20.mp3",
            "isa_21.mp3","isa_22.mp3","isa_23.mp3","isa_24.mp3","isa_25.mp3","isa_26.mp3","isa_27.mp3","isa_28.mp3","isa_29.mp3","isa_30.mp3",
            "isa_31.mp3","isa_32.mp3","isa_33.mp3","isa_34.mp3","isa_35.mp3","isa_36.mp3","isa_37.mp3","isa_38.mp3","isa_39.mp3","isa_40.mp3",
            "isa_41.mp3","isa_42.mp3","isa_43.mp3","isa_44.mp3","isa_45.mp3","isa_46.mp3","isa_47.mp3","isa_48.mp3","isa_49.mp3","isa_50.mp3",
            "isa_51.mp3","isa_52.mp3","isa_53.mp3","isa_54.mp3","isa_55.mp3","isa_56.mp3","isa_57.mp3","isa_58.mp3","isa_59.mp3","isa_60.mp3",
            "isa_61.mp3","isa_62.mp3","isa_63.mp3","isa_64.mp3","isa_65.mp3","isa_66.mp3",
            "jer_01.mp3","jer_02.mp3","jer_03.mp3","jer_04.mp3","jer_05.mp3","jer_06.mp3","jer_07.mp3","jer_08.mp3","jer_09.mp3","jer_10.mp3",
            "jer_11.mp3","jer_12.mp3","jer_13.mp3","jer_14.mp3","jer_15.mp3","jer_16.mp3","jer_17.mp3","jer_18.mp3","jer_19.mp3","jer_20.mp3",
            "jer_21.mp3","jer_22.mp3","jer_23.mp3","jer_24.mp3","jer_25.mp3","jer_26.mp3","jer_27.mp3","jer_28.mp3","jer_29.mp3","jer_30.mp3",
            "jer_31.mp3","jer_32.mp3","jer_33.mp3","jer_34.mp3","jer_35.mp3","jer_36.mp3","jer_37.mp3","jer_38.mp3","jer_39.mp3","jer_40.mp3",
            "jer_41.mp3","jer_42.mp3","jer_43.mp3","jer_44.mp3","jer_45.mp3","jer_46.mp3","jer_47.mp3","jer_48.mp3","jer_49.mp3","jer_50.mp3",
            "jer_51.mp3","jer_52.mp3",
            "lam_01.mp3","lam_02.mp3","lam_03.mp3","lam_04.mp3","lam_05.mp3",
            "eze_01.mp3","eze_02.mp3","eze_03.mp3","eze_04.mp3","eze_05.mp3","eze_06.mp3","eze_07.mp3","eze_08.mp3","eze_09.mp3","eze_10.mp3",
            "eze_11.mp3","eze_12.mp3","eze_13.mp3","eze_14.mp3","eze_15.mp3","eze_16.mp3","eze_17.mp3","eze_18.mp3","eze_19.mp3","eze_20.mp3",
            "eze_21.mp3","eze_22.mp3","eze_23.mp3","eze_24.mp3","eze_25.mp3","eze_26.mp3","eze_27.mp3","eze_28.mp3","eze_29.mp3","eze_30.mp3",
            "eze_31.mp3","eze_32.mp3","eze_33.mp3","eze_34.mp3","eze_35.mp3","eze_36.mp3","eze_37.mp3","eze_38.mp3","eze_39.mp3","eze_40.mp3",
            "eze_41.mp3","eze_42.mp3","eze_43.mp3","eze_44.mp3","eze_45.mp3","eze_46.mp3","eze_47.mp3","eze_48.mp3",
            "dan_01.mp3","dan_02.mp3","dan_03.mp3","dan_04.mp3","dan_05.mp3","dan_06.mp3","dan_07.mp3","dan_08.mp3","dan_09.mp3","dan_10.mp3","dan_11.mp3","dan_12.mp3",
            "hos_01.mp3","hos_02.mp3","hos_03.mp3","hos_04.mp3","hos_05.mp3","hos_06.mp3","hos_07.mp3","hos_08.mp3","hos_09.mp3","hos_10.mp3",
            "hos_11.mp3","hos_12.mp3","hos_13.mp3","hos_14.mp3",
            "joe_01.mp3","joe_02.mp3","joe_03.mp3",
            "amos_01.mp3","amos_02.mp3","amos_03.mp3","amos_04.mp3","amos_05.mp3","amos_06.mp3","amos_07.mp3","amos_08.mp3","amos_09.mp3",
            "obadiah.mp3",
            "jonah_01.mp3","jonah_02.mp3","jonah_03.mp3","jonah_04.mp3",
            "mic_01.mp3","mic_02.mp3","mic_03.mp3","mic_04.mp3","mic_05.mp3","mic_06.mp3","mic_07.mp3",
            "nah_01.mp3","nah_02.mp3","nah_03.mp3",
            "hab_01.mp3","hab_02.mp3","hab_03.mp3",
            "zep_01.mp3","zep_02.mp3","zep_03.mp3",
            "hag_01.mp3","hag_02.mp3",
            "zec_01.mp3","zec_02.mp3","zec_03.mp3","zec_04.mp3","zec_05.mp3","zec_06.mp3","zec_07.mp3","zec_08.mp3","zec_09.mp3","zec_10.mp3",
            "zec_11.mp3","zec_12.mp3","zec_13.mp3","zec_14.mp3",
            "mal_01.mp3","mal_02.mp3","mal_03.mp3","mal_04.mp3",
            "mat_01.mp3","mat_02.mp3","mat_03.mp3","mat_04.mp3","mat_05.mp3","mat_06.mp3","mat_07.mp3","mat_08.mp3","mat_09.mp3","mat_10.mp3",
            "mat_11.mp3","mat_12.mp3","mat_13.mp3","mat_14.mp3","mat_15.mp3","mat_16.mp3","mat_17.mp3","mat_18.mp3","mat_19.mp3","mat_20.mp3",
            "mat_21.mp3","mat_22.mp3","mat_23.mp3","mat_24.mp3","mat_25.mp3","mat_26.mp3","mat_27.mp3","mat_28.mp3",
            "mar_01.mp3","mar_02.mp3","mar_03.mp3","mar_04.mp3","mar_05.mp3","mar_06.mp3","mar_07.mp3","mar_08.mp3","mar_09.mp3","mar_10.mp3",
            "mar_11.mp3","mar_12.mp3","mar_13.mp3","mar_14.mp3","mar_15.mp3","mar_16.mp3",
            "luk_01.mp3","luk_02.mp3","luk_03.mp3","luk_04.mp3","luk_05.mp3","luk_06.mp3","luk_07.mp3","luk_08.mp3","luk_09.mp3","luk_10.mp3",
            "luk_11.mp3","luk_12.mp3","luk_13.mp3","luk_14.mp3","luk_15.mp3","luk_16.mp3","luk_17.mp3","luk_18.mp3","luk_19.mp3","luk_20.mp3",
            "luk_21.mp3","luk_22.mp3","luk_23.mp3","luk_24.mp3",
            "joh_01.mp3","joh_02.mp3","joh_03.mp3","joh_04.mp3","joh_05.mp3","joh_06.mp3","joh_07.mp3","joh_08.mp3","joh_09.mp3","joh_10.mp3",
            "joh_11.mp3","joh_12.mp3","joh_13.mp3","joh_14.mp3","joh_15.mp3","joh_16.mp3","joh_17.mp3","joh_18.mp3","joh_19.mp3","joh_20.mp3","joh_21.mp3",
            "act_01.mp3","act_02.mp3","act_03.mp3","act_04.mp3","act_05.mp3","act_06.mp3","act_07.mp3","act_08.mp3","act_09.mp3","act_10.mp3",
            "act_11.mp3","act_12.mp3","act_13.mp3","act_14.mp3","act_15.mp3","act_16.mp3","act_17.mp3","act_18.mp3","act_19.mp3","act_20.mp3",
            "act_21.mp3","act_22.mp3","act_23.mp3","act_24.mp3","act_25.mp3","act_26.mp3","act_27.mp3","act_28.mp3",
            "rom_01.mp3","rom_02.mp3","rom_03.mp3","rom_04.mp3","rom_05.mp3","rom_06.mp3","rom_07.mp3","rom_08.mp3","rom_09.mp3","rom_10.mp3",
            "rom_11.mp3","rom_12.mp3","rom_13.mp3","rom_14.mp3","rom_15.mp3","rom_16.mp3",
            "1cor_01.mp3","1cor_02.mp3","1cor_03.mp3","1cor_04.mp3","1cor_05.mp3","1cor_06.mp3","1cor_07.mp3","1cor_08.mp3","1cor_09.mp3","1cor_10.mp3",
            "1cor_11.mp3","1cor_12.mp3","1cor_13.mp3","1cor_14.mp3","1cor_15.mp3","1cor_16.mp3",
            "2cor_01.mp3","2cor_02.mp3","2cor_03.mp3","2cor_04.mp3","2cor_05.mp3","2cor_06.mp3","2cor_07.mp3","2cor_08.mp3","2cor_09.mp3","2cor_10.mp3",
            "2cor_11.mp3","2cor_12.mp3","2cor_13.mp3",
            "gal_01.mp3","gal_02.mp3","gal_03.mp3","gal_04.mp3","gal_05.mp3","gal_06.mp3",
            "eph_01.mp3","eph_02.mp3","eph_03.mp3","eph_04.mp3","eph_05.mp3","eph_06.mp3",
            "phi_01.mp3","phi_02.mp3","phi_03.mp3","phi_04.mp3",
            "col_01.mp3","col_02.mp3","col_03.mp3","col_04.mp3",
            "1the_01.mp3","1the_02.mp3","1the_03.mp3","1the_04.mp3","1the_05.mp3","2the_01.mp3","2the_02.mp3","2the_03.mp3",
            "1tim_01.mp3","1tim_02.mp3","1tim_03.mp3","1tim_04.mp3","1tim_05.mp3","1tim_06.mp3","2tim_01.mp3","2tim_02.mp3","2tim_03.mp3","2tim_04.mp3",
            "tit_01.mp3","tit_02.mp3","tit_03.mp3",
            "philemon_01.mp3",
            "heb_01.mp3","heb_02.mp3","heb_03.mp3","heb_04.mp3","heb_05.mp3","heb_06.mp3","heb_07.mp3","heb_08.mp3","heb_09.mp3","heb_10.mp3",
            "heb_11.mp3","heb_12.mp3","heb_13.mp3",
            "jam_01.mp3","jam_02.mp3","jam_03.mp3","jam_04.mp3","jam_05.mp3",
            "1pet_01.mp3","1pet_02.mp3","1pet_03.mp3","1pet_04.mp3","1pet_05.mp3","2pet_01.mp3","2pet_02.mp3","2pet_03.mp3",
            "1joh_01.mp3","1joh_02.mp3","1joh_03.mp3","1joh_04.mp3","1joh_05.mp3","2joh_01.mp3","3joh_01.mp3",
            "jude.mp3",
            "rev_01.mp3","rev_02.mp3","rev_03.mp3","rev_04.mp3","rev_05.mp3","rev_06.mp3","rev_07.mp3","rev_08.mp3","rev_09.mp3","rev_10.mp3",
            "rev_11.mp3","rev_12.mp3","rev_13.mp3","rev_14.mp3","rev_15.mp3","rev_16.mp3","rev_17.mp3","rev_18.mp3","rev_19.mp3","rev_20.mp3",
            "rev_21.mp3","rev_22.mp3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader2);
        // findViewById finds these buttons only after setContentView has inflated reader2. Both
        // clicks are routed to onClick below, which tells them apart by id.
        Button botonstop = (Button)findViewById(R.id.stopbutton);
        Button botonplay = (Button)findViewById(R.id.playbutton);
        botonstop.setOnClickListener(this);
        botonplay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The view id selects the action; a click from any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.playbutton:
                // When the shared pausado flag is set, the current player is stopped and released
                // first, so the play below starts a new stream rather than resuming.
                // relaxResources does this only when the state is Playing or Paused.
                if (Sharethebible.pausado == true){
                    // The flag is cleared here, so only the first play after it was set goes
                    // through this release.
                    Sharethebible.pausado = false;
                    relaxResources(true);//metodo para detener el mediaplayer
                }
                // Pressing play while a chapter is already playing changes nothing. The player is
                // playing, so it is not reset, and processPlayRequest has no branch for the
                // Playing state.
                createMediaPlayerIfNeeded();
                processTogglePlaybackRequest();
                break;
            // Stop releases the player whenever the state is Playing or Paused. Afterwards mp is
            // null and the state is Stopped, so the next play streams the chapter again from the
            // start.
            case R.id.stopbutton:
                relaxResources(true);//metodo para detener el mediaplayer
        }
    }

    /**
     * Makes sure the shared player exists. If it exists and is not playing, reset() brings it back
     * to the Idle state, which MediaPlayer requires before setDataSource can be called again, for
     * example after a chapter completed and the player was kept.
     */
    void createMediaPlayerIfNeeded() {
        if (Sharethebible.mp == null) {
            // A new MediaPlayer starts in the Idle state, ready for setDataSource.
            Sharethebible.mp = new MediaPlayer();
        } else
        if (!Sharethebible.mp.isPlaying()) Sharethebible.mp.reset();
    }


    /**
     * Whatever the state, the request is handed to processPlayRequest, which itself chooses
     * between streaming a new chapter, resuming, and doing nothing.
     */
    void processTogglePlaybackRequest() {
        if (Sharethebible.mState == Sharethebible.State.Paused || Sharethebible.mState == Sharethebible.State.Stopped) {
            processPlayRequest();
        } else {
            processPlayRequest();
        }
    }
    /**
     * Acts on two states. Stopped starts a new stream of the chapter picked by Sharethebible.libro
     * and capitulo, and Paused resumes the existing player. In the Playing state the call has no
     * effect.
     */
    void processPlayRequest() {
        if (Sharethebible.mState == Sharethebible.State.Stopped) {
            // If we're stopped, stream the selected chapter and start playing
            createMediaPlayerIfNeeded();
            // The stream type and listeners are set for every new stream, because the player may
            // be a new MediaPlayer created after a release. MediaPlayer takes the stream type only
            // if it is set before prepareAsync.
            Sharethebible.mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Registering this activity before prepareAsync routes the prepared, completion and
            // error events of this stream to the callbacks below.
            Sharethebible.mp.setOnPreparedListener(this);
            Sharethebible.mp.setOnCompletionListener(this);
            Sharethebible.mp.setOnErrorListener(this);
            try {
                // The address is a fixed base joined with the file name from correlacion(), which
                // also writes the book and chapter into the on-screen label before the stream is
                // opened.
                Sharethebible.mp.setDataSource(this, Uri.parse("http://www.ffmp3.com/bible_fr/".concat(correlacion())));
                // prepareAsync() reads the stream off the UI thread; onPrepared starts playback,
                // which needs the prepared state. A failure while preparing comes to onError.
                Sharethebible.mp.prepareAsync();
                // Only a request that went through counts as Playing; after any exception below
                // the state stays Stopped, so play can be pressed again.
                Sharethebible.mState = Sharethebible.State.Playing;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                // setDataSource throws this when the player is not in the Idle state. The reset in
                // createMediaPlayerIfNeeded is what brings a reused player back there.
                e.printStackTrace();
            } catch (IOException e) {
                // An IOException comes from setDataSource, for example when the source cannot be
                // opened. It and onError are the only failures shown to the user. The other
                // exceptions are only printed to the log.
                Toast.makeText(this, "erreur de connexion.\nVerifier internet", Toast.LENGTH_LONG).show();
            }
        } else if (Sharethebible.mState == Sharethebible.State.Paused) {
            // If we're paused, just continue playback.
            Sharethebible.mp.start();
        }
    }

    /**
     * Runs once asynchronous preparation has finished. The state was already set to Playing when
     * prepareAsync was issued, so starting playback is all that is left to do.
     */
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    /** A chapter that played to its end leaves the player stopped, ready to play again. */
    public void onCompletion(MediaPlayer player) {
        // The finished player is kept, not released, so the next play reaches
        // createMediaPlayerIfNeeded with a non-null player that is not playing, and resets it.
        // relaxResources does nothing in this state.
        Sharethebible.mState = Sharethebible.State.Stopped;
    }

    /** A stream that fails while preparing or playing is shown as a connection error. */
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Stopped lets the play button start a fresh stream. The player itself is left for
        // createMediaPlayerIfNeeded to reset.
        Sharethebible.mState = Sharethebible.State.Stopped;
        Toast.makeText(this, "erreur de connexion.\nVerifier internet", Toast.LENGTH_LONG).show();
        // Returning true tells MediaPlayer that the error is handled, so onCompletion is not
        // called for it as well.
        return true;
    }
    /**
     * Only a Playing player is paused, and the state becomes Paused, which processPlayRequest
     * later resumes with start() instead of streaming again. Nothing is done when the state is
     * Stopped or Paused.
     */
    void processPauseRequest() {
        if (Sharethebible.mState == Sharethebible.State.Playing) {
            // Pause the media player.
            Sharethebible.mState = Sharethebible.State.Paused;
            Sharethebible.mp.pause();
        }
    }
    /**
     * Frees the shared player only when the state is Playing or Paused. In the Stopped state
     * nothing happens, even if a completed or failed player still exists. The state changes to
     * Stopped before the player is released.
     */
    void relaxResources(boolean releaseMediaPlayer) {
        // stop and release the Media Player, if it's available
        if (Sharethebible.mState == Sharethebible.State.Playing || Sharethebible.mState == Sharethebible.State.Paused) {
            Sharethebible.mState = Sharethebible.State.Stopped;
            if (Sharethebible.mp != null) {
                // reset then release frees the player's native resources. Setting mp to null
                // afterwards makes createMediaPlayerIfNeeded build a new player on the next play.
                Sharethebible.mp.reset();
                Sharethebible.mp.release();
                Sharethebible.mp = null;
            }
        }
    }
    // Shows the current book and chapter, and returns the file name of that chapter
    String correlacion(){
        // Each entry is one book's chapter count stored as text and parsed below. An entry that is
        // not a number would throw NumberFormatException.
        String[] capitulosporlibro = getResources().getStringArray(R.array.capitulos);
        int muestra = 0;
        // add up the chapter counts of the preceding books
        for (int i = 0; i <Sharethebible.libro; i++){

            // The loop sums the counts of books 0 to libro - 1, which gives the index of the
            // book's first chapter in the array. For libro 0 the loop body never runs and the sum
            // stays 0.
            muestra += Integer.parseInt(capitulosporlibro[i]);

        }

        // capitulo is zero-based, as the label below shows it plus one. With counts that start 50
        // and 40, libro 2 and capitulo 0 give 50 + 40 + 0 = 90, which here is "lev_01.mp3".
        muestra +=Sharethebible.capitulo;
         String lectura =  correlacion[muestra];
        // The chosen file name is written to the debug log under the tag "llll".
        Log.d("llll",correlacion[muestra]);
        String[] array_spinner = getResources().getStringArray(R.array.AT);
        String[] array_spinnero = getResources().getStringArray(R.array.NT);
        // Books 0 to 38 are named from R.array.AT, and later books from R.array.NT shifted down by
        // 39, so book 39 is the first NT entry and book 40 the second.
        String leyendo = Sharethebible.libro < 39  ? array_spinner[Sharethebible.libro] : array_spinnero[Sharethebible.libro -39];
        // The label is looked up and filled in on each call, before the stream is opened, so it
        // shows the chapter even if connecting then fails.
        TextView muestraleyendo = (TextView)findViewById(R.id.leyendo);
        // The label reads the book name, the word Chapitre and the one-based chapter, so capitulo
        // 2 is shown as chapter 3.
        muestraleyendo.setText(leyendo.concat(" Chapitre " + String.valueOf(Sharethebible.capitulo + 1)));
        // Only the file name is returned, and processPlayRequest joins it to the base address.
        return lectura;

    }

}
