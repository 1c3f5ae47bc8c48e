// Stand-in for the Aliyun short-video SDK's editor factory (the SDK spells it "creat").
package com.aliyun.qupai.editor.impl;

import android.net.Uri;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;

public class AliyunEditorFactory {
    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callback) {
        return new AliyunIEditor(projectUri, callback);
    }
}
