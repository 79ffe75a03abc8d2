/*
 * Pairs a devices-table cell array with an int bitmask of error conditions. setErrno turns an
 * ERROR_ code into its bit, and getErrnoList turns the set bits back into localized messages. The
 * Context lives in a static field shared by all instances, so every instance's getErrnoList uses
 * whichever context was passed to the most recent constructor.
 */
package com.briratia.easydim2.customviews.tableadapter;

import android.content.Context;

import com.briratia.easydim2.R;

import java.util.ArrayList;

public class DevsTable {
    private int errno;
    private Cell table[];
    /**
     * Static: constructing any DevsTable replaces the context used by all instances.
     */
    private static Context mContext;
    /**
     * Bit numbers, not masks; setErrno shifts 1 by these values.
     */
    public static final short ERROR_NOACTIVEZONES = 0;
    public static final short ERROR_ZONE1DEVOVERLFOW = 1;
    public static final short ERROR_ZONE1SENSOROVERFLOW = 2;
    public static final short ERROR_ZONE1PBOVERFLOW = 3;
    public static final short ERROR_ZONE1CONNECTION = 4;
    public static final short ERROR_ZONE2DEVOVERLFOW = 5;
    public static final short ERROR_ZONE2SENSOROVERFLOW = 6;
    public static final short ERROR_ZONE2PBOVERFLOW = 7;
    public static final short ERROR_ZONE2CONNECTION = 8;
    public static final short ERROR_ZONE3DEVOVERLFOW = 9;
    public static final short ERROR_ZONE3SENSOROVERFLOW = 10;
    public static final short ERROR_ZONE3PBOVERFLOW = 11;
    public DevsTable(Context context)
    {
        this.errno = 0;
        DevsTable.mContext =context;
    }

    /**
     * Unlike setErrno, the errno here is taken as an already-built bitmask and stored unchanged.
     */
    public DevsTable(Cell table[], int errno, Context context) {
        this.table = table;
        this.errno = errno;
        DevsTable.mContext = context;
    }

    public int getErrno() {
        return errno;
    }

    public Cell[] getTable() {
        return table;
    }

    /**
     * Bits are only ever ORed in, never cleared, so repeating a code changes nothing. For example,
     * ERROR_ZONE1PBOVERFLOW = 3 sets 1 << 3 = 0x0008, which getErrnoList reports as the Zone 1
     * push-button message.
     */
    public void setErrno(short errno) {
        this.errno = this.errno | (1 << errno);
    }

    public void setTable(Cell table[]) {
        this.table = table;
    }
    /**
     * Bits 0 through 11 are tested in ascending order, so messages come out in ERROR_ constant
     * order and any higher bits are ignored. An errno of 0 gives an empty list. Bits 4 and 8 map
     * to the same connection message, so it appears twice when both are set.
     */
    public ArrayList<String> getErrnoList()
    {
        ArrayList<String> result =  new ArrayList<String>();
        if ((this.errno & 0x0001) == 0x0001)
        {
            result.add(mContext.getString(R.string.NoactiveZones));
        }
        if ((this.errno & 0x0002) == 0x0002)
        {
            result.add(mContext.getString(R.string.Zone1deviceoverflow));
        }
        if ((this.errno & 0x0004) == 0x0004)
        {

            result.add(mContext.getString(R.string.Zone1sensoroverflow));
        }
        if ((this.errno & 0x0008) == 0x0008)
        {

            result.add(mContext.getString(R.string.Zone1pushbuttonoverflow));
        }
        if ((this.errno & 0x0010) == 0x0010)
        {

            result.add(mContext.getString(R.string.ConnectfirsttoBUS1thenBUS2));
        }
        if ((this.errno & 0x0020) == 0x0020)
        {

            result.add(mContext.getString(R.string.Zone2deviceoverflow));
        }
        if ((this.errno & 0x0040) == 0x0040)
        {

            result.add(mContext.getString(R.string.Zone2sensoroverflow));
        }
        if ((this.errno & 0x0080) == 0x0080)
        {

            result.add(mContext.getString(R.string.Zone2pushbuttonoverflow));
        }
        if ((this.errno & 0x0100) == 0x0100)
        {

            result.add(mContext.getString(R.string.ConnectfirsttoBUS1thenBUS2));
        }
        if ((this.errno & 0x0200) == 0x0200)
        {

            result.add(mContext.getString(R.string.Zone3deviceoverflow));
        }
        if ((this.errno & 0x0400) == 0x0400)
        {

            result.add(mContext.getString(R.string.Zone3sensoroverflow));
        }
        if ((this.errno & 0x0800) == 0x0800)
        {
            result.add(mContext.getString(R.string.Zone3pushbuttonoverflow));
        }
        return result;
    }
}
