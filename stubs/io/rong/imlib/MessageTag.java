// Stand-in for the IM SDK's message type annotation (io.rong.imlib.MessageTag): the type name a
// content class is stored and sent under, and whether such messages are kept (ISPERSISTED) and
// counted as unread (ISCOUNTED; a counted message is kept too).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
