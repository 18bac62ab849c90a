/*
 * Decodes a stimulation-status payload into a StimulationStatus object by reading fields at fixed
 * byte offsets.
 */
package com.daltalix.fhrinstruments.productive.manage;

import com.daltalix.fhrinstruments.productive.entity.StimulationStatus;
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans;

public class ExceptionsManager {

    /**
     * bytes needs at least 10 elements, or indexing throws. Byte 0 is the id, bytes 1–2 the
     * countdown, and bytes 3–9 one field each.
     */
    private StimulationStatus parseCODE_17(byte[] bytes) {
        StimulationStatus stimulationStatus = new StimulationStatus();
        // byteSub takes the two bytes at offsets 1 and 2, and LByteArray2Int turns them into the
        // countdown.
        int countdown = DigitalTrans.LByteArray2Int(DigitalTrans.byteSub(bytes, 1, 2));
        stimulationStatus.id = bytes[0];
        stimulationStatus.countdown = countdown;
        stimulationStatus.runState = bytes[3];
        stimulationStatus.workState = bytes[4];
        stimulationStatus.strengthA = bytes[5];
        stimulationStatus.loadStateA = bytes[6];
        stimulationStatus.strengthB = bytes[7];
        stimulationStatus.loadStateB = bytes[8];
        stimulationStatus.errCode = bytes[9];

        return stimulationStatus;
    }
}
