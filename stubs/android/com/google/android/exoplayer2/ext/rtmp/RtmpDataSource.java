/*
 * Stand-in for ExoPlayer's RTMP extension (com.google.android.exoplayer:extension-rtmp), which no registry serves:
 * an rtmp://host[:port]/app/stream URL is read as the same stream's FLV bytes over HTTP from that host and path
 * (port 1935 when none is given), which the stand-in fleet server can serve.
 */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import java.io.IOException;

public final class RtmpDataSource extends BaseDataSource {
    private final DefaultHttpDataSource http = new DefaultHttpDataSource.Factory().createDataSource();
    @Nullable private Uri uri;

    public RtmpDataSource() {
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        uri = dataSpec.uri;
        Uri source = uri.buildUpon().scheme("http").encodedAuthority(uri.getHost() + ":" + (uri.getPort() == -1 ? 1935 : uri.getPort())).build();
        long length = http.open(dataSpec.withUri(source));
        transferStarted(dataSpec);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = http.read(buffer, offset, length);
        if (read > 0) bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (uri != null) {
            uri = null;
            transferEnded();
        }
        http.close();
    }

    /** Makes RtmpDataSources. */
    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }
}
