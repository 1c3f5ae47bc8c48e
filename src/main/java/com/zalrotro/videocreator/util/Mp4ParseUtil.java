package com.zalrotro.videocreator.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.FileOutputStream;
import java.io.IOException;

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
     * Writes to out the part of the MP4/M4A at src from startMs to endMs: each track keeps the
     * samples that start inside that range. Failures are only logged.
     */
    public static void clip(String src, String out, int startMs, int endMs) {
        try {
            Movie movie = new Movie();
            for (Track track : MovieCreator.build(src).getTracks()) {
                long timescale = track.getTrackMetaData().getTimescale();
                long[] durations = track.getSampleDurations();
                long time = 0;
                int from = durations.length;
                int to = durations.length;
                for (int i = 0; i < durations.length; i++) {
                    if (from == durations.length && time * 1000 >= (long) startMs * timescale) {
                        from = i;
                    }
                    if (time * 1000 >= (long) endMs * timescale) {
                        to = i;
                        break;
                    }
                    time += durations[i];
                }
                movie.addTrack(new CroppedTrack(track, from, Math.max(from, to)));
            }
            write(movie, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(Movie movie, String out) throws IOException {
        Container container = new DefaultMp4Builder().build(movie);
        FileOutputStream stream = new FileOutputStream(out);
        container.writeContainer(stream.getChannel());
        stream.close();
    }
}
