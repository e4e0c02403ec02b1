package scheduling;

/** Type of the unused static PushSupport.scheduler (origin not known); it has no members. */
public final class TaskScheduler {
}
