/*
 * Describes the year field, ChannelItem2.year, with minDigits 4, no maxDigits and exponent 4, for
 * both parsing and formatting. getPrimaryPath collects candidate parser structures from
 * AppUtils.buildCountedExpression, plus a literal "+" followed by a digit span when exponent is
 * set. getPrimary checks that minDigits lies in 0 to 9 before handing out a SimpleFormatter.
 * Equality looks only at style, which is always Density.ZERO, so all instances are equal.
 */
package app.format;

import app.format2.FieldAccessor;
import app.format2.FormatField;
import app.format2.FormatStructure;
import app.format2.NamedFormatField;
import app.formatter.FormatterStructure;
import app.formatter.SimpleFormatter;
import app.parser.LiteralOperation;
import app.parser.NumberSpanOperation;
import app.parser.OperationGroup;
import app.parser.ParserOperation;
import app.parser.ParserStructure;
import app.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class NumberPattern implements FormatStructure {
    public final FormatField digits;
    public final Integer minDigits;
    public final Integer maxDigits;
    public final Integer exponent;
    public final Density style;

    public NumberPattern() {
        NamedFormatField field = ChannelItem2.year;
        Integer num = 4;
        // Throws NullPointerException if the field is null, before any assignment.
        field.getClass();

        this.digits = field;
        this.minDigits = num;
        this.maxDigits = null;
        this.exponent = num;
        this.style = Density.ZERO;
    }

    @Override
    public final FormatField getField() {
        return this.digits;
    }

    @Override
    public final ParserStructure getPrimaryPath() {
        FieldAccessor accessor = this.digits.getContainer();
        String name = this.digits.getName();

        ParserStructure[] structures = new ParserStructure[1];
        // Null checks on the accessor and the name before they are passed to the builders.
        accessor.getClass();
        name.getClass();
        // The first candidate is built with the final flag true and no exponent; the later ones
        // use false.
        ParserStructure firstStructure = AppUtils.buildCountedExpression(this.minDigits, null, this.maxDigits, accessor, name, true);
        structures[0] = firstStructure;
        ArrayList list = AppUtils.mutableListOf(structures);
        Integer num = this.minDigits;
        Integer num2 = this.exponent;
        Integer num3 = this.maxDigits;
        // nf.u_2.c serves as the first argument of both the "+" structure and the returned
        // structure.
        nf.u_2 emptyList = nf.u_2.c;
        // Always non-null here, since the constructor sets exponent to 4.
        if (num2 != null) {
            list.add(AppUtils.buildCountedExpression(num, num2, num3, accessor, name, false));
            LiteralOperation plus = new LiteralOperation("+");
            // With exponent 4, the span after "+" has length 4 + 1 = 5.
            Integer spanLength = num2.intValue() + 1;
            NumberSpanOperation span = new NumberSpanOperation(spanLength, null, accessor, name, false);
            List spans = AppUtils.singletonListOf(span);
            List operations = AppUtils.listOfNonNull(new ParserOperation[]{plus, new OperationGroup(spans)});
            list.add(new ParserStructure(operations, emptyList));
        } else {
            list.add(AppUtils.buildCountedExpression(num, null, num3, accessor, name, false));
        }
        // The list holds three structures when exponent is set and two otherwise.
        return new ParserStructure(emptyList, list);
    }

    @Override
    public final FormatterStructure getPrimary() {
        this.digits.getContainer();
        Integer num = this.minDigits;
        int intValue;
        // A null minDigits counts as 0, which passes both range checks.
        if (num != null) {
            intValue = num;
        } else {
            intValue = 0;
        }
        SimpleFormatter formatter = new SimpleFormatter();
        if (intValue >= 0) {
            if (intValue <= 9) {
                // minDigits 4 passes both checks, so this returns a SimpleFormatter; a fresh one
                // is created when maxDigits is set, though the two choices are built the same way.
                return this.maxDigits != null ? new SimpleFormatter() : formatter;
            }
            // Above 9, h6.m_2.f receives a message built from the count, and null is returned if
            // that call comes back.
            h6.m_2.f(l0.f_2.n(intValue, "The minimum number of digits (", ") exceeds the length of an Int"));
            return null;
        }
        h6.m_2.f(l0.f_2.n(intValue, "The minimum number of digits (", ") is negative"));
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NumberPattern) {
            Density spaceSpec = ((NumberPattern) obj).style;
            if (this.style == spaceSpec) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives style.hashCode() * 31 + 1237, since Boolean.hashCode(false) is 1237.
        int hashCode = this.style.hashCode() * 31;
        return Boolean.hashCode(false) + hashCode;
    }
}
