/*
 * Joins several MP4 files end to end using the mp4parser library. Each input path is parsed into a
 * Movie, and the sound and video tracks of all inputs are gathered in list order. Each kind is
 * merged into one AppendTrack. The resulting movie is built into an MP4 container and written to
 * outputPath through a FileChannel, and the path is returned, or null on any exception.
 */
package com.zalrotro.videocreator.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MediaTools {
    public static String appendMp4List(List<String> mp4Files, String outputPath) {
        try {
            List<Movie> videos = new ArrayList<>();
            for (String input : mp4Files) {
                Movie video = MovieCreator.build(input);
                videos.add(video);
            }
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();

            for (Movie m : videos) {
                for (Track t : m.getTracks()) {
                    // Tracks whose handler is neither "soun" nor "vide", such as subtitles, are
                    // dropped.
                    if ("soun".equals(t.getHandler())) {
                        audioTracks.add(t);
                    }
                    if ("vide".equals(t.getHandler())) {
                        videoTracks.add(t);
                    }
                }
            }

            Movie result = new Movie();

            // A kind missing from every input gets no track. When both kinds are present, audio is
            // added before video, and each AppendTrack plays its tracks back to back in the order
            // collected.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container out = new DefaultMp4Builder().build(result);

            // A file already at outputPath is emptied first.
            FileChannel fc = new FileOutputStream(outputPath).getChannel();
            try {
                out.writeContainer(fc);
            } finally {
                fc.close();
            }
            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
