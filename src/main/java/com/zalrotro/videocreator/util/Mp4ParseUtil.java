package com.zalrotro.videocreator.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * MP4 edits with isoparser: a muted copy, and a cut of a time range.
 */
public class Mp4ParseUtil {

    /**
     * Writes a copy of the MP4 at src to out with its video track only, i.e. without sound.
     */
    public static void splitMp4(String src, String out) throws IOException {
        Movie movie = new Movie();
        for (Track track : MovieCreator.build(src).getTracks()) {
            if ("vide".equals(track.getHandler())) {
                movie.addTrack(track);
            }
        }
        write(movie, out);
    }

    /**
     * Writes to out endMs - startMs of the MP4/M4A at src. A video can only start on a sync sample,
     * so the cut starts at the video track's last sync sample at or before startMs, and every track
     * keeps the samples that start inside the range from there; a sound-only file starts at startMs.
     * Returns false, after logging, when the cut fails.
     */
    public static boolean clip(String src, String out, int startMs, int endMs) {
        try {
            List<Track> tracks = MovieCreator.build(src).getTracks();
            long start = startMs;
            for (Track track : tracks) {
                if (track.getSyncSamples() != null) {
                    start = Math.min(start, syncTimeBefore(track, startMs));
                }
            }
            Movie movie = new Movie();
            for (Track track : tracks) {
                int from = sampleAt(track, start);
                movie.addTrack(new CroppedTrack(track, from, Math.max(from, sampleAt(track, start + endMs - startMs))));
            }
            write(movie, out);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The time in ms of the track's last sync sample that starts at or before ms.
     */
    private static long syncTimeBefore(Track track, long ms) {
        long timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        long time = 0;
        long found = 0;
        for (int i = 0; i < durations.length && time * 1000 <= ms * timescale; i++) {
            if (Arrays.binarySearch(track.getSyncSamples(), i + 1) >= 0) {
                found = time * 1000 / timescale;
            }
            time += durations[i];
        }
        return found;
    }

    /**
     * The index of the track's first sample that starts at or after ms, or the sample count.
     */
    private static int sampleAt(Track track, long ms) {
        long timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        long time = 0;
        for (int i = 0; i < durations.length; i++) {
            if (time * 1000 >= ms * timescale) {
                return i;
            }
            time += durations[i];
        }
        return durations.length;
    }

    private static void write(Movie movie, String out) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        FileOutputStream stream = new FileOutputStream(out);
        container.writeContainer(stream.getChannel());
        stream.close();
    }
}
