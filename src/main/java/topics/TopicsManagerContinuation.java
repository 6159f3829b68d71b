/*
 * Holds the suspended state of TopicsManagerBase.getTopics: the manager, the last result and a
 * label.
 */
package topics;

public final class TopicsManagerContinuation extends dd.c_2 {
    public TopicsManagerBase manager;
    public Object result;
    public int label;
    public final TopicsManagerBase outerManager;

    public TopicsManagerContinuation(TopicsManagerBase topicsManagerBase, bd.Continuation continuation) {
        super(continuation);
        this.outerManager = topicsManagerBase;
    }

    @Override
    public final Object o(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return TopicsManagerBase.getTopics(this.outerManager, (TopicsRequest) null, this);
    }
}
