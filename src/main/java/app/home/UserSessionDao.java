package app.home;

import app.model.RunSession;
import app.model.StepStats;
import app.model.User;

/**
 * Data access for sessions (RunSession), step stats and the single current user that AuthRepository
 * reads.
 */
public abstract class UserSessionDao {
    public abstract RunSession getSession(String sessionId);

    public abstract StepStats getStepStats(long date);


    public abstract void insertSession(RunSession session);

    public abstract void insertStepStats(StepStats stepStats);

    public abstract void deleteUser(User user);


    public abstract User getCurrentUser();

    public abstract void insertUser(User user);

    public abstract void updateUser(User user);


    public abstract void updateSession(RunSession session);
}
