package com.zalrotro.videocreator.alivc.main;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.form.AspectForm;
import com.aliyun.struct.form.IMVForm;
import com.zalrotro.videocreator.alivc.downloader.DownloaderManager;
import com.zalrotro.videocreator.alivc.downloader.FileDownloaderDBController;
import com.zalrotro.videocreator.alivc.downloader.FileDownloaderModel;
import com.zalrotro.videocreator.common.ConstantData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Local effect resources: the bundled filters, animation filters and paster packages copied from
 * assets (the pasters also recorded with DownloaderManager), and the MV packages downloaded as zips, all kept under
 * StorageUtils.getCacheDirectory(ctx)/VC_Creator/ (the folder RecodingActivity reads filters from).
 */
public class Common {
    private static final String FILTER = "filter";
    private static final String ANIMATION_FILTER = "animation_filter";
    private static final String PASTER = "paster";
    public static final String MV = "mv";
    private static final int PASTER_TYPE = 2;

    private static File sRoot;

    public static File getRoot(Context context) {
        if (sRoot == null) {
            sRoot = new File(StorageUtils.getCacheDirectory(context), ConstantData.QU_NAME);
        }
        return sRoot;
    }

    /**
     * Copies the bundled resources (assets filter/, animation_filter/, paster/) to storage, keeping
     * files already there. Runs off the UI thread; the tip view shows while it copies.
     */
    public static void copyAll(Context context, final View tipView) {
        setVisible(tipView, View.VISIBLE);
        AssetManager assets = context.getAssets();
        File root = getRoot(context);
        for (String dir : new String[]{FILTER, ANIMATION_FILTER, PASTER}) {
            try {
                copyAsset(assets, dir, new File(root, dir));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            registerPasters(new File(root, PASTER));
        } catch (IOException e) {
            e.printStackTrace();
        }
        setVisible(tipView, View.GONE);
    }

    /**
     * Records the copied paster packages (paster/PACKAGE/PASTER/icon.png) as downloaded resources
     * of type 2, where the sticker panels look for them; once.
     */
    private static void registerPasters(File dir) throws IOException {
        FileDownloaderDBController db = DownloaderManager.getInstance().getDbController();
        String[] packages = dir.list();
        if (packages == null || !db.getResourceByType(PASTER_TYPE).isEmpty()) {
            return;
        }
        Arrays.sort(packages);
        List<FileDownloaderModel> models = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            String[] pasters = new File(dir, packages[i]).list();
            Arrays.sort(pasters);
            for (int j = 0; j < pasters.length; j++) {
                File paster = new File(new File(dir, packages[i]), pasters[j]);
                FileDownloaderModel model = new FileDownloaderModel();
                model.setEffectType(PASTER_TYPE);
                model.setId(i + 1);
                model.setName(packages[i]);
                model.setIcon(new File(new File(new File(dir, packages[i]), pasters[0]), "icon.png").getPath());
                model.setSubid(j + 1);
                model.setSubname(pasters[j]);
                model.setSubicon(new File(paster, "icon.png").getPath());
                model.setPath(paster.getPath());
                models.add(model);
            }
        }
        db.insert(models);
    }

    private static void setVisible(final View view, final int visibility) {
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visibility);
                }
            });
        }
    }

    private static void copyAsset(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            target.mkdirs();
            for (String child : children) {
                copyAsset(assets, path + "/" + child, new File(target, child));
            }
        } else if (!target.exists()) {
            InputStream in = assets.open(path);
            try {
                write(in, target);
            } finally {
                in.close();
            }
        }
    }

    private static void write(InputStream in, File target) throws IOException {
        target.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Slot 0 is null (no filter), then one directory path per copied colour filter.
     */
    public static List<String> getColorFilterList() {
        return listDirs(FILTER);
    }

    public static List<String> getAnimationFilterList() {
        return listDirs(ANIMATION_FILTER);
    }

    private static List<String> listDirs(String name) {
        List<String> list = new ArrayList<>();
        list.add(null);
        String[] children = sRoot == null ? null : new File(sRoot, name).list();
        if (children != null) {
            Arrays.sort(children);
            for (String child : children) {
                list.add(new File(new File(sRoot, name), child).getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * Downloads the MV zip at url and unpacks it to VC_Creator/mv/NAME, NAME being the file name
     * without its extension (the name getMVForm is asked for).
     */
    public static void downLoadZipMv(Context context, String url) throws IOException {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File dir = new File(new File(getRoot(context), MV), fileName.substring(0, fileName.length() - 4));
        if (dir.isDirectory() && dir.list().length > 0) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("MV download failed: " + connection.getResponseCode());
            }
            ZipInputStream zip = new ZipInputStream(connection.getInputStream());
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File target = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        write(zip, target);
                    }
                }
            } finally {
                zip.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The unpacked MV of that name, or null. Each sub-folder is one aspect variant whose name holds
     * its width and height (e.g. folder9.16); a package without sub-folders is a single variant. A
     * zip that wraps everything in a folder of the MV's name is read inside that folder.
     */
    public static IMVForm getMVForm(Context context, String mvName) {
        File dir = new File(new File(getRoot(context), MV), mvName);
        if (new File(dir, mvName).isDirectory() && dir.list().length == 1) {
            dir = new File(dir, mvName);
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        List<AspectForm> aspects = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                aspects.add(aspectForm(file, file.getName()));
            }
        }
        if (aspects.isEmpty()) {
            aspects.add(aspectForm(dir, ""));
        }
        IMVForm form = new IMVForm();
        form.setId(mvName.hashCode() & 0x7fffffff);
        form.setName(mvName);
        form.setAspectList(aspects);
        return form;
    }

    /**
     * The aspect is width * 1000 / height, from the first two numbers of the name; 0 without them.
     */
    private static AspectForm aspectForm(File dir, String name) {
        AspectForm form = new AspectForm();
        Matcher size = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(name);
        if (size.find() && Integer.parseInt(size.group(2)) > 0) {
            form.setAspect(Integer.parseInt(size.group(1)) * 1000 / Integer.parseInt(size.group(2)));
        }
        form.setPath(dir.getAbsolutePath());
        return form;
    }

    /**
     * The path of the variant whose aspect (width * 1000 / height) is closest to the screen's.
     */
    public static String getMVPath(List<AspectForm> list, int screenW, int screenH) {
        String path = null;
        int best = Integer.MAX_VALUE;
        int screen = screenH == 0 ? 0 : screenW * 1000 / screenH;
        for (AspectForm form : list) {
            int distance = Math.abs(form.getAspect() - screen);
            if (distance < best) {
                best = distance;
                path = form.getPath();
            }
        }
        return path;
    }
}
