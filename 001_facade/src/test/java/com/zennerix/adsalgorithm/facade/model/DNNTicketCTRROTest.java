/*
 * Checks that DNNTicketCTRRO's natural ordering puts the highest pctcvr first, with a NaN pctcvr
 * ahead of every number.
 */
package com.zennerix.adsalgorithm.facade.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class DNNTicketCTRROTest {

    /**
     * Only the ticket id and pctcvr (the sixth argument) vary; every other score is the same, so
     * order depends on pctcvr alone.
     */
    private static DNNTicketCTRRO ro(long ticketId, Double pctcvr) {
        return new DNNTicketCTRRO(ticketId, 0.1, 0.1, 0.2, 0.3, pctcvr, 0.3, "1");
    }

    @Test
    void sortsByPctcvrHighestFirst() {
        List<DNNTicketCTRRO> list = new ArrayList<>(List.of(ro(1, 0.02), ro(2, 0.5), ro(3, Double.NaN), ro(4, 0.1)));
        Collections.sort(list);
        assertEquals(List.of(3L, 2L, 4L, 1L), list.stream().map(DNNTicketCTRRO::getTicketId).toList());
    }

}
