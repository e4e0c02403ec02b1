package tasks;

/** Type of the unused static PushSupport.taskHandle (origin not known); it has no members. */
public final class TaskHandle {
}
