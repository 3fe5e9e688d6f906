/*
 * Bundles several loader roles behind one object: createFetcher picks a fetcher by the mode fixed
 * at construction, loadResource and close2 open and close AssetFileDescriptors for raw resources,
 * c starts a task on a single background thread, and get returns the system ConnectivityManager.
 * The one-argument constructor sets mode 1 and keeps the application context, while the
 * two-argument one stores the given context and mode as they are. In mode 4 the fetcher built by
 * createFetcher receives this object as its second argument.
 */
package app.auth;

import app.trade.DispatchTask;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import androidx.emoji2.text.j_2;

import com.google.android.gms.internal.measurement.A1_2;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.ContextModelFetcher;
import loader.FetcherFactory;
import loader.ModelFetcher;
import loader.MultiFetcherFactory;
import loader.ResourceFetcher;
import loader.ResourceOpener;

import supplier.ValueSupplier;

/**
 * Factory หลายหน้าที่: สร้าง fetcher ตาม [mode], เปิด AssetFileDescriptor จาก resource,
 * เริ่มโหลดข้อมูลบน background thread และคืน ConnectivityManager
 */
public final class ResourceLoaderFactory implements j_2, ValueSupplier, FetcherFactory, ResourceOpener {

    // เลือกชนิดของ fetcher ที่ createFetcher สร้าง
    public final int mode;

    public final Context context;

    public ResourceLoaderFactory(Context context) {
        mode = 1;
        // Keeping the application context means the factory does not hold a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
    }

    public ResourceLoaderFactory(Context context, int mode) {
        this.mode = mode;
        // Unlike the other constructor, the context is stored without calling
        // getApplicationContext().
        this.context = context;
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor loadResource(Resources resources, int resId, Resources.Theme theme) {
        // openRawResourceFd returns a descriptor that has to be closed, which close2 does for data
        // of this type; the theme argument is not used.
        return resources.openRawResourceFd(resId);
    }

    @Override
    public void c(final A1_2 initCallback) {
        final androidx.emoji2.text.a_2 emojiCompatThreadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // At most one thread runs the task: with core size 0 and allowCoreThreadTimeOut enabled,
        // an idle thread exits after 15 seconds and the pool holds no thread until more work
        // arrives.
        final ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                /* corePoolSize= */ 0,
                /* maxPoolSize= */ 1,
                /* keepAliveTime= */ 15L,
                /* units= */ TimeUnit.SECONDS,
                /* workQueue= */ new LinkedBlockingDeque<>(),
                /* threadFactory= */ emojiCompatThreadFactory);
        executorService.allowCoreThreadTimeOut(true);
        executorService.execute(new DispatchTask(this, initCallback, executorService, 6));
    }

    @Override
    public ModelFetcher createFetcher(MultiFetcherFactory multiFactory) {
        final ModelFetcher fetcher;
        // Mode 6 asks multiFactory for an Integer-to-AssetFileDescriptor fetcher and wraps it,
        // mode 5 gives ContextModelFetcher with 0, and mode 4 wraps this object. Any other mode,
        // including 1 from the one-argument constructor, gives ContextModelFetcher with 1.
        switch (mode) {
            case 6:
                final ModelFetcher resourceIdFetcher = multiFactory.build(Integer.class, AssetFileDescriptor.class);
                fetcher = new ResourceFetcher(context, resourceIdFetcher);
                break;
            case 5:
                fetcher = new ContextModelFetcher(context, 0);
                break;
            case 4:
                fetcher = new ResourceFetcher(context, this);
                break;
            default:
                fetcher = new ContextModelFetcher(context, 1);
                break;
        }
        return fetcher;
    }

    @Override
    public void close2(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public Object get() {
        // getSystemService can return null, and the cast passes that null through to the caller.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
