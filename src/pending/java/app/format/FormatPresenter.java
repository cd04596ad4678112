/*
 * Adapts several builder interfaces onto one FormatPartBuilder. Text, named blocks and groups go
 * through AppUtils helpers, while each time method wraps a fixed field part and adds it directly.
 * Every route appends to the same builder, so parts accumulate in call order. createEmpty starts a
 * separate presenter with a builder of its own.
 */
package app.format;

import app.format2.BasicFormatStructure;
import app.format2.FormatPart;
import app.format2.FormatPartBuilder;
import app.format2.NestedFormatStructure;
import app.support.AppUtils;
import app.util.IntRangeClamp;

public final class FormatPresenter implements ForyouParams, TextSink, SpacerContent, TimeSpec, FormatSink {
    public final FormatPartBuilder source;

    public FormatPresenter(FormatPartBuilder builder) {
        this.source = builder;
    }

    @Override
    public final void reset() {
        // Delegates the reset entirely to IntRangeClamp.clamp, passing this presenter.
        IntRangeClamp.clamp(this);
    }

    @Override
    public final void flushDay() {
        // Appends the two-digit seconds part over TimeFields.second.
        appendTimePart(new BasicFormatStructure(new SecondsPart()));
    }

    @Override
    public final void appendNamed(String str, ag.k block) {
        AppUtils.addNamedBlock(this, str, block);
    }

    @Override
    public final void write(String str) {
        AppUtils.addTextBlock(this, str);
    }

    @Override
    public final void tick() {
        // Appends a ChannelMapper part through the same builder as every other method.
        addPart(new BasicFormatStructure(new ChannelMapper()));
    }

    @Override
    public final void appendGroup(ag.k[] templateRender, ag.k block) {
        AppUtils.addGroupBlock(this, templateRender, block);
    }

    @Override
    public final void flushHour() {
        // Only the hours part is wrapped in a NestedFormatStructure; minutes and seconds are added
        // as plain BasicFormatStructure.
        appendTimePart(new NestedFormatStructure(new BasicFormatStructure(new HoursPart())));
    }

    @Override
    public final void flushMinute() {
        appendTimePart(new BasicFormatStructure(new MinutesPart()));
    }

    @Override
    public final void addPart(FormatPart formatPart) {
        // addPart, addDirectPart, appendPart and appendTimePart all end in source.add, so the
        // choice among them changes nothing in the result.
        appendPart(formatPart);
    }

    public final void addDirectPart(FormatPart formatPart) {
        appendPart(formatPart);
    }

    public final void appendPart(FormatPart formatPart) {
        this.source.add(formatPart);
    }

    public final void appendTimePart(FormatPart formatPart) {
        this.source.add(formatPart);
    }

    @Override
    public final FormatPartBuilder getBuilder() {
        return this.source;
    }

    @Override
    public final ForyouParams createEmpty() {
        // A fresh builder, created with arguments 0 and false, keeps parts added to the empty
        // presenter out of this one.
        return new FormatPresenter(new FormatPartBuilder(0, false));
    }

    public final void addXtreamConfig() {
        addPart(new BasicFormatStructure(new XtreamConfig()));
    }

    public final void addTimeZoneMarker() {
        addPart(new BasicFormatStructure(new TimeZoneMarker()));
    }
}
