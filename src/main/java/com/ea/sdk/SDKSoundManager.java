package com.ea.sdk;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one sound at a time on one channel, caching sound data by id so repeat plays skip loading.
 * Sounds go through MMAPI; a sound the device cannot play is skipped.
 */
public final class SDKSoundManager {
	private Player player;    //The actual sound player

	private ResourceLoader source;   //The object providing the sound data
	private Vector entries;    //List of all sounds held by sound manager

	private int priority;
	private int currentId;

	private boolean enabled;

	private int loopCount = 1;

	private int playingId = -1;  //The sound last started and not stopped since

	private static SDKSoundManager instance;

	/** The data of one sound, kept under its id. */
	private static final class SoundEntry {
		final byte[] data;
		final int id;

		SoundEntry(byte[] data, int id) {
			this.data = data;
			this.id = id;
		}
	}

	public SDKSoundManager() {
		entries = new Vector();
		enabled = true;  //Enable sound by default

		priority = 0;
		currentId = -1;
	}

	/**
	 * Linear search; returns -1 if the id was never registered.
	 */
	private int indexOf(int id) {
		//Search the list of sounds for the queried value
        for (int i = 0; i < entries.size(); ++i) {
			if (((SoundEntry) entries.elementAt(i)).id == id)
                return i;
		}
        return -1;  //The queried value was not found
	}

	public final void setLoader(ResourceLoader source) {
		this.source = source;
	}

	/**
	 * Duplicate ids are ignored, so each id holds one entry; source must be set before the first
	 * new id.
	 */
	public final void loadSound(int soundId) {
		//Check if the sound entry was already registered
		if (indexOf(soundId) != -1)
            return;

		//Register the sound
		SoundEntry entry =
			new SoundEntry(source.loadResource(soundId), soundId);
		entries.addElement(entry);
	}

	public final void unloadSound(int id) {
		//Find the entry matching the given index
		int soundEntryIdx = indexOf(id);
		if (soundEntryIdx != -1) {
			entries.removeElementAt(soundEntryIdx);  //Remove the sound entry
		}
    }

	public final boolean isSoundEnabled() {
		return enabled;
	}

	public final void setSoundEnabled(boolean enabled) {
			this.enabled = enabled;
			//If sound is turned off, stop the current sound
			if (!enabled)
                stopSounds();
	}

	/**
	 * Drops the player that holds this sound, so the next play builds it again from the data.
	 */
	public final void unloadCachedSound(int id) {
		if (id == currentId) {
			stopSounds();
			if (player != null)
				player.close();
			player = null;
			currentId = -1;
		}
	}

	/** Times the next sound plays; -1 loops it until stopped. */
	public final void setCurrentLoop(int loopCount) {
		this.loopCount = loopCount;
	}

	public final void setPlaybackType(int priority) {
		this.priority = priority;
    }

	/**
	 * Does nothing while disabled; priority 1 also refuses to cut off a sound still playing.
	 */
	public final void playSound(int soundId) {
		//If it is not currently allowed to play sounds, return
        if (!enabled)
            return;

		//With priority 1, do not interrupt a sound that is still playing
		if ((priority == 1) && isPlaying()) {
            return;
		}

        //Stop the current sound
        stopSounds();

        //Register the new sound if it is not already
        loadSound(soundId);

        //Check if not already holding the requested sound, then load it
		if (soundId != currentId) {
			// register above ensures the id is present, so the index is never -1 here.
			int soundIdIdx = indexOf(soundId);  //Pointer to the data entry

            //Set the data source to the requested sound
			unloadCachedSound(currentId);
			byte[] data = ((SoundEntry) entries.elementAt(soundIdIdx)).data;
			try {
				player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
				player.realize();
			} catch (Exception e) {
				player = null;  //The device cannot play it: skipped
			}
			// Remembering the id lets a repeat of the same sound play without reloading its data.
			currentId = soundId;  //Save currently loaded sound id
		}

        //Play the requested sound
		if (player != null) {
			try {
				player.setLoopCount(loopCount);
				player.start();
			} catch (Exception e) {
			}
		}
		playingId = soundId;
    }

	/** The sound last started and not stopped since, whether or not the device can be heard; -1 for none. */
	public final int getPlayingSound() {
		return playingId;
	}

	public final boolean isPlaying() {
		return player != null && player.getState() == Player.STARTED;
	}

	public final void stopSounds() {

		playingId = -1;

        //Check whether any sound was loaded
		if (currentId == -1) {
            return;
		}

        //Stop the sound
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
			}
		}
    }

	/**
	 * Lazily created and shared so all callers use one manager.
	 */
	public static SDKSoundManager getManager() {
        if (instance == null) {
            instance = new SDKSoundManager();
		}
		return instance;  //Return the sound manager reference
    }

	public final void vibrate(int milliseconds) {
		SDKMIDlet.vibrate(milliseconds);
	}
}
