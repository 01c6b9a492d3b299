/*
 * Holds the app's auth and remote data repositories and acts as a coroutine scope. Its coroutines
 * run on the default dispatcher under one shared job, with ErrorHandler as the exception handler.
 * onCleared cancels that job's children when the view model is discarded.
 */
package app.home;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.remote.RemoteDataSource;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.Iterator;

public class AppViewModel extends ViewModel implements CoroutineScope {
    public final CompletableJob job;

    public RemoteDataSource dataRepository;
    public AuthRepository repository;

    public AppViewModel(Context context) {
        this.repository = new AuthRepository(context);
        // RemoteDataSource is built from the repository, so the repository must be created first.
        this.dataRepository = new RemoteDataSource(this.repository);

        // A root job with no parent; coroutines launched from this scope become its children.
        this.job = JobKt.Job((Job) null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // A new context is combined on each call, but it always holds the same job.
        return Dispatchers.getDefault().plus(job).plus(new ErrorHandler());
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // Cancels every coroutine that runs in getCoroutineContext()
        Job parentJob = getCoroutineContext().get(Job.Key);
        if (parentJob != null) {
            Sequence<Job> children = parentJob.getChildren();
            if (children != null) {
                Iterator<Job> iterator = children.iterator();

                while (iterator.hasNext()) {
                    Job childJob = iterator.next();
                    childJob.cancel(null);
                }
            }
        }
    }
}
