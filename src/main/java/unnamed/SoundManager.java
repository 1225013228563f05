package unnamed;

import java.util.Vector;

/**
 * Plays one sound at a time on one channel, caching sound data by id so repeat plays skip loading.
 */
public final class SoundManager {
	private SoundChannel player;    //The actual sound player

	private SoundSource source;   //The object providing the sound data
	private Vector entries;    //List of all sounds held by sound manager

	private int priority;
	private int currentId;

	private boolean enabled;

	public SoundManager() {
        player = Platform.createChannel(Platform.getChannelType());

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

	public final void setSource(SoundSource source) {
		this.source = source;
	}

	/**
	 * Duplicate ids are ignored, so each id holds one entry; source must be set before the first
	 * new id.
	 */
	public final void register(int soundId) {
		//Check if the sound entry was already registered
		if (indexOf(soundId) != -1)
            return;

		//Register the sound
		SoundEntry entry =
			new SoundEntry(source.getSound(soundId), soundId);
		entries.addElement(entry);
	}

	public final void unregister(int id) {
		//Find the entry matching the given index
		int soundEntryIdx = indexOf(id);
		if (soundEntryIdx != -1) {
			entries.elementAt(soundEntryIdx);  //Fetch the matching entry
			entries.removeElementAt(soundEntryIdx);  //Remove the sound entry
		}
    }

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
			this.enabled = enabled;
			//If sound is turned off, stop the current sound
			if (!enabled)
                stop();
	}

	public final int getVolume() {
        // Maps the player's 0..255 volume to 0..100, e.g. 128 gives 50 with integer division.
        return (Platform.getVolume(player) * 100) / 255;
    }

	public final void setVolume(int volume) {
	    // Inverse of getVolume: 50 gives 127, so a set then get can lose one step.
	    Platform.setVolume((short) ((255 * volume) / 100), player);
    }

	public final void setMuted(int muted) {
	    // Only values other than 0 and 1 mute the player.
	    Platform.setMuted(((muted != 0) && (muted != 1)), player);
    }

	public final void setPriority(int priority) {
		this.priority = priority;
    }

	/**
	 * Does nothing while disabled; priority 1 also refuses to cut off a sound still playing.
	 */
	public final void play(int soundId) {
		//If it is not currently allowed to play sounds, return
        if (!enabled)
            return;

		//With priority 1, do not interrupt a sound that is still playing
		if ((priority == 1) && (Platform.isPlaying(player))) {
            return;
		}

        //Stop the current sound
        stop();

        //Register the new sound if it is not already
        register(soundId);

        //Check if not already holding the requested sound, then load it
		if (soundId != currentId) {
			// register above ensures the id is present, so the index is never -1 here.
			int soundIdIdx = indexOf(soundId);  //Pointer to the data entry

            //Set the data source to the requested sound
			Platform.load(((SoundEntry) entries.elementAt(soundIdIdx)).data, player);
			// Remembering the id lets a repeat of the same sound play without reloading its data.
			currentId = soundId;  //Save currently loaded sound id
		}

        //Play the requested sound
	    Platform.play(player);
    }

	public final void stop() {

        //Check whether any sound was loaded
		if (currentId == -1) {
            return;
		}

        //Stop the sound
		int tmp = currentId;
		if (currentId == tmp)
		    Platform.stop(player);
    }

	/**
	 * Lazily created and shared through Platform so all callers use one manager.
	 */
	public static SoundManager getInstance() {
        Shared shared = Platform.getShared();
        if (shared.soundManager == null) {
            shared.soundManager = new SoundManager();
		}
		return shared.soundManager;  //Return the sound manager reference
    }

	/**
	 * Zero resets the mixer; any other value selects that mixer channel.
	 */
	public static void setChannel(int channelType) {
		//If the channel given is zero, reset the mixer
		if (channelType == 0) {
            Platform.resetMixer(Platform.getMixer());
		}
        //Set sound channel to requested value
		else {
            Platform.setMixerChannel(channelType, Platform.getMixer());
		}
    }
}
