/*
 * Wraps the PreferenceStore's prefs as one shared instance. It holds high scores per rank, the
 * music and sound switches, a saved game block value and a first-play flag. Each setter commits at
 * once, and applyMusic and applySound copy the stored switches into SoundManager.
 */
package mobi.pelvavel.android.fill;

import android.content.SharedPreferences;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.util.PreferenceStore;
import mobi.pelvavel.android.api.game.util.SoundManager;

public class FillPreferences extends PreferenceStore {
    public static final FillPreferences INSTANCE = new FillPreferences();

    /**
     * Rank is formatted into the key, so rank 2 reads fill_score_points_rank2, and a rank never
     * saved reads 0.
     */
    public int getScorePoints(int rank) {
        return prefs.getInt(String.format("fill_score_points_rank%d", rank), 0);
    }

    public void saveScore(int rank, int points, float level) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(String.format("fill_score_points_rank%d", rank), points);
        editor.putFloat(String.format("fill_score_level_rank%d", rank), level);
        // Points and level for one rank are written in one commit, so they change together.
        editor.commit();
    }

    public void applyAudioSettings(GameWorld engine) {
        applyMusic();
        applySound();
    }

    public void setMusicOn(boolean musicOn) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fill_music_on", musicOn);
        editor.commit();
    }

    public boolean isMusicOn() {
        // Music, sound and first play default to true until a value is saved.
        return prefs.getBoolean("fill_music_on", true);
    }

    public float getScoreLevel(int rank) {
        return prefs.getFloat(String.format("fill_score_level_rank%d", rank), 0);
    }

    public void setSoundOn(boolean soundOn) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fill_sound_on", soundOn);
        editor.commit();
    }

    public boolean isSoundOn() {
        return prefs.getBoolean("fill_sound_on", true);
    }

    public int getGameBlock() {
        return prefs.getInt("game_block", 0);
    }

    public void setGameBlock(int gameBlock) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("game_block", gameBlock);
        editor.commit();
    }

    public void setFirstPlay(boolean firstPlay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_play", firstPlay);
        editor.commit();
    }

    public boolean isFirstPlay() {
        return prefs.getBoolean("first_play", true);
    }

    public void applyMusic() {
        // Stored in SoundManager first, then colorful_music is started or the music is stopped to
        // match.
        SoundManager.musicOn = isMusicOn();
        if (SoundManager.musicOn)
            SoundManager.playMusic(R.raw.colorful_music);
        else
            SoundManager.stopMusic();
    }

    public void applySound() {
        SoundManager.soundOn = isSoundOn();
    }
}
