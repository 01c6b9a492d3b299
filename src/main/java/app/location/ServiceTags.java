package app.location;

import com.mibevan.fitness.services.FcmService;

import uc.p_2;

public final class ServiceTags {

    /**
     * The tag comes from the FcmService class, not from the location classes.
     */
    public static final String TAG = p_2.a(FcmService.class).b();
}
