/*
 * Exposes FcmService's simple class name as one shared string constant.
 */
package app.location;

import com.mibevan.fitness.services.FcmService;

public final class ServiceTags {

    public static final String TAG = FcmService.class.getSimpleName();
}
