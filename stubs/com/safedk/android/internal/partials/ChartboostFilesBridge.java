/*
 * Both methods pass straight through with no added work.
 */
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Stand-in for SafeDK's file bridge: hands on to FileInputStream. */
public class ChartboostFilesBridge
{
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException
    {
        return new FileInputStream(file);
    }

    public static FileDescriptor fileInputStreamGetFD(FileInputStream stream) throws IOException
    {
        return stream.getFD();
    }
}
