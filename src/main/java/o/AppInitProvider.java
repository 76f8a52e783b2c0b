/*
 * Runs initialisation when the app process creates its content providers and serves no data, since
 * every query, insert, update and delete returns null or 0. onCreate does nothing more when there
 * is no context or ji.e returns false. Otherwise it wraps the operation from ji.b so that it
 * subscribes on a scheduler taken from uf, and either blocks until that completes or starts it in
 * the background, depending on ji.g.
 */
package o;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class AppInitProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        Context context = getContext();
        if (context == null || !ji.e(context)) {
            // Returning true still reports the provider as loaded even when initialisation is
            // skipped.
            return true;
        }
        AsyncOperation operation = ji.b(context);
        WorkScheduler scheduler = ((t) uf.u()).b(15);
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        // CompletableSubscribeOn makes the subscription, and so the work, happen on the scheduler
        // rather than on the calling thread.
        AsyncOperation subscribedOperation = new CompletableSubscribeOn(operation, scheduler);
        // Either wait for the initialisation to finish or let it run in the background.
        if (ji.g(context)) {
            // blockingAwait holds the thread running onCreate until the operation finishes and
            // rethrows any error it ends with.
            subscribedOperation.blockingAwait();
        } else {
            // subscribe() with no callbacks starts the work and returns at once, and any error
            // goes to RxJava's global error handler.
            subscribedOperation.subscribe();
        }
        return true;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
