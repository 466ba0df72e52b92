package com.norriren.component.metriclogger_constants.domains;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

import java.util.LinkedList;

/**
 * Root of the metric domains. Each domain class below it carries its code in DomainAnno; a domain's
 * path is the codes of its class chain, outermost first.
 */
public class MainDomain {

    /**
     * The domain path of a domain class: e.g. LogoutDomain gives {PassportDomain's code, 3}.
     */
    public static int[] getDomainPath(Class<?> domain) {
        LinkedList<Integer> codes = new LinkedList<>();
        for (Class<?> c = domain; c != null && c != MainDomain.class; c = c.getSuperclass()) {
            DomainAnno anno = c.getAnnotation(DomainAnno.class);
            if (anno != null) {
                codes.addFirst(anno.value());
            }
        }
        int[] path = new int[codes.size()];
        for (int i = 0; i < path.length; i++) {
            path[i] = codes.get(i);
        }
        return path;
    }
}
