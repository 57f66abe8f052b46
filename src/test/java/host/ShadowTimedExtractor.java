/*
 * Replaces MediaExtractor with one track whose samples are the byte arrays in samples, sample i at
 * i seconds, so reading, seeking and cutting by time can be tested. samples and format are static,
 * shared by every instance, and must be filled before the code under test opens the extractor;
 * setDataSource only rewinds. next is the index of the current sample. Past the last one,
 * readSampleData, getSampleTime and getSampleTrackIndex all answer -1, marking the end.
 */
package host;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's MediaExtractor for one video track of one-second samples, each a sync sample: Robolectric's own
 * gives every sample the time 0 and ignores seekTo, so no cut window could show. Fill samples and format, then
 * use with @Config(shadows = ShadowTimedExtractor.class).
 */
@Implements(MediaExtractor.class)
public class ShadowTimedExtractor {
    public static final List<byte[]> samples = new ArrayList<>();
    public static MediaFormat format;
    private int next;

    @Implementation
    protected void setDataSource(String path) {
        next = 0;
    }

    @Implementation
    protected int getTrackCount() {
        return 1;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return format;
    }

    @Implementation
    protected void selectTrack(int index) {
    }

    /** Every sample is a sync sample, so the previous one is the sample that holds the time. */
    @Implementation
    protected void seekTo(long timeUs, int mode) {
        // Truncation picks the sample at or before the time, so 2,700,000 µs gives sample 2 at 2
        // s; mode is ignored.
        next = (int) (timeUs / 1_000_000L);
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        if (next >= samples.size()) return -1;
        byte[] sample = samples.get(next);
        // Writes the sample at offset and then sets limit to its end and position back to offset,
        // so the reader sees exactly the sample; a buffer with too little room throws
        // BufferOverflowException.
        buffer.clear();
        buffer.position(offset);
        buffer.put(sample);
        buffer.limit(offset + sample.length);
        buffer.position(offset);
        return sample.length;
    }

    @Implementation
    protected long getSampleTime() {
        return next < samples.size() ? next * 1_000_000L : -1;
    }

    @Implementation
    protected int getSampleTrackIndex() {
        return next < samples.size() ? 0 : -1;
    }

    @Implementation
    protected boolean advance() {
        // Moves on and answers false once the last sample has been passed.
        return ++next < samples.size();
    }
}
