package com.mivenix.kct.event;

/**
 * Asks the list of this column to load its audio playlist; PlayEvent is the event channel's key.
 */
public class PlayAudioEvent {
    public static final String PlayEvent = "play_audio_event";

    private final int columnId;

    public PlayAudioEvent(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnId() {
        return columnId;
    }
}
