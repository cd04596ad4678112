package app.home3;

import sg.t1_2;

public abstract class HomeStateFlows {
    /**
     * A single static flow that starts at false and is shared by every user of this class.
     */
    public static final t1_2 active = sg.s_2.c(Boolean.FALSE);
}
