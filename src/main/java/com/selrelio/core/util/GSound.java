/*
 * Keeps the game's audio in static state, caching Music and Sound objects by key so each asset is
 * loaded through GAssetsManager only once. Only one music track is current at a time: initMusic
 * selects it and playMusic starts it. Sounds are throttled so the same key cannot start again
 * within SOUND_INTERVAL seconds, using soundPlayList, which an update service registered when the
 * class loads ages every frame. Looping sound ids are kept in loopSound so they can be re-volumed
 * or restarted after silencing. Silence flags block playback, and volumes are clamped to 0..1
 * before use.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.pak.PAK_ASSETS;

public class GSound {

	/**
	 * Minimum number of seconds between two starts of the same sound key.
	 */
	private static final float SOUND_INTERVAL = 0.15f;
	
    static Music music;
    private static boolean silence_music, silence_sound;
    private static float volume_music = 0.5f, volume_sound = 1f;
    static ObjectMap<String, Music> musicPool = new ObjectMap<String, Music>();
    private static ObjectMap<String, Sound> soundPool = new ObjectMap<String, Sound>();
    /**
     * Maps each id returned by Sound.loop to the key it was started from.
     */
    private static LongMap<String> loopSound = new LongMap<String>();
    
    //声音列表,间隔处理
    private static ObjectMap<String, Float> soundPlayList = new ObjectMap<String, Float>();
    static {
    	// Runs once, when the class is first loaded, so throttling works from the first call
    	// onward.
    	registerSoundListUpdate();
    }
    /**
     * Stops everything before unloading, then empties all maps so later calls reload assets from
     * scratch.
     */
    public static void clear() {
    	stopMusic();
    	stopSound();
    	for(Music music : musicPool.values()) {
    		GAssetsManager.unload(music);
    	}
    	for(Sound sound : soundPool.values()) {
    		GAssetsManager.unload(sound);
    	}
    	musicPool.clear();
    	soundPool.clear();
    	loopSound.clear();
    	soundPlayList.clear();
    }
    private static String getMusicPath(int musicIndex) {
    	// Music pool keys use this "music/"-prefixed form.
    	return "music/" + PAK_ASSETS.MUSIC_NAME[musicIndex];
    }
    public static float getMusicVolume() {
    	return volume_music;
    }

    /**
     * Loads the sound lazily, so callers that pass a key never need to call initSound first.
     */
    private static Sound getSound(String key) {
    	if(!soundPool.containsKey(key)) {
    		initSound(key);
    	}
    	return soundPool.get(key);
    }

    /**
     * Sound pool keys are this bare name, not the "sound/"-prefixed getSoundPath form, so the
     * index and String overloads share entries only when the String is this name.
     */
    private static String getSoundName(int soundIndex) {
    	return PAK_ASSETS.SOUND_NAME[soundIndex];
    }
    private static String getSoundPath(int soundIndex) {
    	return "sound/" + PAK_ASSETS.SOUND_NAME[soundIndex];
    }
    public static float getSoundVolume() {
    	return volume_sound;
    }

    /**
     * Stops the current track before switching; a cached instance is reused for a key already in
     * the pool.
     */
    public static void initMusic(int musicIndex) {
    	stopMusic();
    	
    	String musicPath = getMusicPath(musicIndex);
    	if(!musicPool.containsKey(musicPath)) {
			music = GAssetsManager.getMusic(musicIndex);
			musicPool.put(musicPath, music);
    	}
    	music = musicPool.get(musicPath);
    }
    public static void initMusic(String musicPath) {
    	stopMusic();
    	
    	if(!musicPool.containsKey(musicPath)) {
			music = GAssetsManager.getMusic(musicPath);
			musicPool.put(musicPath, music);
    	}
    	music = musicPool.get(musicPath);
    }

        /**
         * Loads by index but stores under the bare name, matching the key that the index-based
         * play and stop methods use.
         */
        public static void initSound(int soundIndex) {
    	String soundPath = getSoundName(soundIndex);
        	if(!soundPool.containsKey(soundPath)) {
    		Sound sound = GAssetsManager.getSound(soundIndex);
    		soundPool.put(soundPath, sound);
    	}
    }
    public static void initSound(String soundPath) {
    	if(!soundPool.containsKey(soundPath)) {
    		Sound sound = GAssetsManager.getSound(soundPath);
    		soundPool.put(soundPath, sound);
    	}
    }
    public static boolean isMusicPlaying() {
    	return music != null && music.isPlaying();
    }
   
    public static void pause() {
    	if(music != null) {
    		music.pause();
    	}	
    	pauseSound();
    }
    public static void pauseMusic() {
    	if(music != null) {
    		music.pause();
    	}
    }
    public static void pauseMusicVolume() {
    	setMusicToVolume(0);
    }
    public static void pauseSound() {
        for(Sound sound : soundPool.values()) {
            sound.pause();
        }
    }
    public static void pauseSound(int soundIndex) {
    	pauseSound(getSoundName(soundIndex));
    }
    public static void pauseSound(String soundPath) {
        getSound(soundPath).pause();
    }
    public static void pauseSoundVolume() {
    	setSoundToVolume(0);
    }
    /**
     * Returns -1 when sound is silenced or the key is still inside its throttle interval;
     * otherwise the new loop id is recorded in loopSound.
     */
    public static long playLoopSound(int soundIndex) {
    	return playLoopSound(getSoundName(soundIndex));
    }
   
    public static long playLoopSound(String soundPath) {
    	long soundId = -1;
        if(!silence_sound && !soundPlayList.containsKey(soundPath)) {
        	soundId = getSound(soundPath).loop(volume_sound);
            loopSound.put(soundId, soundPath);
            //添加到间隔列表中
            soundPlayList.put(soundPath, 0f);
        }
        return soundId;
    }

	/**
	 * Iterates over an array copy because playLoopSound(String) writes to loopSound during the
	 * loop.
	 */
	public static void playLoopSound() {
		for (String soundPath : loopSound.values().toArray()) {
			playLoopSound(soundPath);
		}
	}

	public static void playMusic() {
		playMusic(true);
	}
 
	/**
	 * Does nothing if no track is selected, music is silenced or the track is already playing; the
	 * volume is reapplied because pauseMusicVolume may have set it to 0.
	 */
	public static void playMusic(boolean loop) {
	    if(music != null && !silence_music && !music.isPlaying()) {
		music.setVolume(volume_music);
		music.setLooping(loop);
		music.play();
	    }
	}

	public static long playSound(int soundIndex) {
		return playSound(getSoundName(soundIndex));
	}

	/**
	 * Marks the key as played before loading it; returns -1 if silenced or throttled.
	 */
	public static long playSound(String soundPath) {
		long soundId = -1;
		if (!silence_sound && !soundPlayList.containsKey(soundPath)) {
			soundPlayList.put(soundPath, 0f);
			Sound sound = getSound(soundPath);
			if (sound != null) {
				soundId = sound.play(volume_sound);
			}
		}
		return soundId;
	}
   
    
	private static void registerSoundListUpdate() {
    	GameStage.registerUpdateService("soundUpdate", new GameStage.GUpdateService() {
			
			@Override
			public boolean update(float deltaTime) {
				// Iterates with the Keys iterator so expired entries can be removed with
				// keys.remove() in the middle of the loop.
				ObjectMap.Keys<String> keys = soundPlayList.keys();
				while (keys.hasNext()) {
					String soundPath = keys.next();
					float newTime = soundPlayList.get(soundPath) + deltaTime;
					if (newTime >= SOUND_INTERVAL) {
						keys.remove();
					} else {
						soundPlayList.put(soundPath, newTime);
					}
				}
				return false;
			}
		});
    }
    
	
    public static void resume() {
    	playMusic();
    	resumeSound();
    }
    /**
     * Restores the stored level, which pauseMusicVolume leaves unchanged when it sets the track to
     * 0.
     */
    public static void resumeMusicVolume() {
    	setMusicToVolume(volume_music);
    }
    public static void resumeSound() {
        for(Sound sound : soundPool.values()) {
            sound.resume();
        }
    }
    public static void resumeSound(int soundIndex) {
    	resumeSound(getSoundName(soundIndex));
    }
    public static void resumeSound(String soundPath) {
        getSound(soundPath).resume();
    }
    public static void resumeSoundVolume() {
    	setSoundToVolume(volume_sound);
    }
    /**
     * Only looping instances are changed; a one-shot sound keeps the volume it started with.
     */
    private static void setLoopSoundVolume(float volume) {
    	for(String soundPath : loopSound.values()) {
    		Sound sound = (Sound) GAssetsManager.getRes(GRes.getSoundPath(soundPath));
    		sound.setVolume(loopSound.findKey(soundPath, true, -1), volume);
    	}
    }

    public static void setMusicSilence(boolean silence) {
    	silence_music = silence;
    	if(music != null) {
	    	if(silence_music) {
	    		music.stop();
	    	} else {
	    		playMusic();
	    	}
    	}
    }
   
    /**
     * Clamps the level, for example 1.4 to 1 and -0.2 to 0, and returns the clamped value so the
     * caller stores it.
     */
    private static float setMusicToVolume(float volume) {
    	volume = MathUtils.clamp(volume, 0, 1);
    	if(music != null) {
    		music.setVolume(volume);
    	}
    	return volume;
    }
    public static float setMusicVolume(float volume) {
    	volume_music = setMusicToVolume(volume);
    	return volume_music;
    }
    public static void setSilence(boolean silence) {
    	setMusicSilence(silence);
    	setSoundSilence(silence);
    }
    /**
     * Restarting loops after unsilencing is left to playLoopSound().
     */
    public static void setSoundSilence(boolean silence) {
    	silence_sound = silence;
    	// stopSound(String) removes loop entries, so loopSound is copied before the stop and
    	// restored afterward, keeping the list for a later playLoopSound().
    	if(silence_sound) { // 禁用的话需要停止
    		LongMap<String> loops = new LongMap<String>();
    		loops.putAll(loopSound);
    		stopSound();
    		loopSound.putAll(loops);
    	}
    }
    private static float setSoundToVolume(float volume) {
    	volume = MathUtils.clamp(volume, 0, 1);
    	setLoopSoundVolume(volume);
    	return volume;
    }
   
    public static float setSoundVolume(float volume) {
    	volume_sound = setSoundToVolume(volume);
    	return volume_sound;
    }
   
    /**
     * Clearing the reference makes playMusic a no-op until initMusic selects a track; the pooled
     * instance stays loaded.
     */
    public static void stopMusic() {
    	if(music != null) {
    		music.stop();
    	}
    	music = null;
    }

    public static void stopSound() {
        for(String soundPath : soundPool.keys()) {
            stopSound(soundPath);
        }
    }

    public static void stopSound(int soundIndex) {
    	stopSound(getSoundName(soundIndex));
    }
    
    public static void stopSound(int soundIndex, long soundId) {
    	stopSound(getSoundName(soundIndex), soundId);
    }

    /**
     * Stops every instance of this sound, lifts its throttle and removes the first loop id found
     * for the key (findKey returns -1 when there is none).
     */
    public static void stopSound(String soundPath) {
        getSound(soundPath).stop();
        soundPlayList.remove(soundPath);
        loopSound.remove(loopSound.findKey(soundPath, true, -1));
    }
    
    public static void stopSound(String soundPath, long soundId) {
        getSound(soundPath).stop(soundId);
        soundPlayList.remove(soundPath);
        loopSound.remove(soundId);
    }

    /**
     * Clears the current-track reference even when another track was current.
     */
    public static void unloadMusic(String musicPath) {
    	Music music = musicPool.get(musicPath);
    	if(music.isPlaying()) {
    		music.stop();
    	}
    	musicPool.remove(musicPath);
        GAssetsManager.unload(music);
        GSound.music = null;
    }

    /**
     * Unloads through GRes.getSoundPath and drops the pool entry, so a later getSound loads the
     * asset again.
     */
    public static void unloadSound(String soundPath) {
    	stopSound(soundPath);
    	GAssetsManager.unload(GRes.getSoundPath(soundPath));
        soundPool.remove(soundPath);

        soundPlayList.remove(soundPath);
        loopSound.remove(loopSound.findKey(soundPath, true, -1));
    }

}
