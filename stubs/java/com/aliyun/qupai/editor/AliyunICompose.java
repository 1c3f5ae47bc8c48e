// Stand-in for the Aliyun short-video SDK's compose (export). On a worker thread it joins the video clips
// of the project file written by util.VideoTools.getUri (image clips are left out; effects are not burnt
// in) into one MP4 with isoparser: all video tracks appended into one track, all audio tracks into another.
// Progress and the result are posted to the main thread, never called inline.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, progress counts finished clips rather than encoding work: each clip adds an equal
 * share up to 90 percent, so three clips of any lengths give 30, 60 and 90, then 100 once the file
 * is written.
 */
public class AliyunICompose {
    public static final int ERROR_COMPOSE = -1;

    public void init(Context context) {
    }

    public int compose(final String projectPath, final String outputPath, final AliyunIComposeCallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray clips = AliyunIEditor.readProject(projectPath).getJSONArray("clips");
                    List<Track> video = new ArrayList<>();
                    List<Track> audio = new ArrayList<>();
                    for (int i = 0; i < clips.length(); i++) {
                        JSONObject clip = clips.getJSONObject(i);
                        if (!clip.getBoolean("image")) {
                            for (Track track : MovieCreator.build(clip.getString("filePath")).getTracks()) {
                                if ("vide".equals(track.getHandler())) {
                                    video.add(track);
                                } else if ("soun".equals(track.getHandler())) {
                                    audio.add(track);
                                }
                            }
                        }
                        progress(main, callback, (i + 1) * 90 / clips.length());
                    }
                    Movie movie = new Movie();
                    movie.addTrack(new AppendTrack(video.toArray(new Track[0])));
                    if (!audio.isEmpty()) {
                        movie.addTrack(new AppendTrack(audio.toArray(new Track[0])));
                    }
                    Container container = new DefaultMp4Builder().build(movie);
                    new File(outputPath).getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(outputPath);
                    container.writeContainer(out.getChannel());
                    out.close();
                    progress(main, callback, 100);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComposeCompleted();
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComposeError(ERROR_COMPOSE);
                        }
                    });
                }
            }
        }).start();
        return 0;
    }

    private void progress(Handler main, final AliyunIComposeCallBack callback, final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onComposeProgress(percent);
            }
        });
    }
}
