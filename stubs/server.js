// Stand-in server for the app's hosts (otp-gateway.example, epod.example, api-gateway.example),
// which can't be had here. HTTPS on 127.0.0.1:443 with stubs/stubs.p12 (made by stubs/run.sh);
// stubs/hosts points the names here. State lives in memory; answers are {status, message, result}.
'use strict';
const https = require('https');
const crypto = require('crypto');
const fs = require('fs');

const otps = {};   // identifier -> last OTP sent to it
const sms = {};    // number -> last OTP sent there, read back by GET /sms
const lrs = {};    // LR number -> {lr, created_by, generated, date, eway_bill_no, images}
const tokens = {}; // token of an ePOD form -> its LR number

const link = (lr) => 'https://epod.example/alt/lr/' + encodeURIComponent(lr) + '.pdf';
const makeLr = (lr, createdBy, generated) =>
  (lrs[lr] = { lr: lr, created_by: createdBy, generated: generated, date: Date.now() });

const routes = {
  'POST otp-gateway.example/latest/generate_otp': (b) => {
    if (!b.identifier || !b.tel) return [false, 'Enter a phone number'];
    const otp = String(crypto.randomInt(1000, 10000));
    otps[b.identifier] = otp;
    sms[b.tel] = otp;
    console.log('OTP for ' + b.tel + ': ' + otp);
    return [true, 'OTP sent'];
  },
  'GET otp-gateway.example/sms': (b, q) =>
    sms[q.get('to')] ? [true, 'SMS', { otp: sms[q.get('to')] }] : [false, 'No SMS sent there'],
  'POST otp-gateway.example/latest/verify_otp': (b) => {
    if (!otps[b.identifier] || otps[b.identifier] !== String(b.otp)) return [false, 'Invalid OTP'];
    delete otps[b.identifier];
    return [true, 'OTP verified'];
  },
  'POST epod.example/alt/orderplace/lr': (b) => {
    if (!b.job_no) return [false, 'Job number missing'];
    if (!lrs[b.job_no]) makeLr(b.job_no, b.phone, false);
    const token = crypto.randomBytes(16).toString('hex');
    tokens[token] = b.job_no;
    return [true, 'Form saved', { token: token }];
  },
  'POST epod.example/alt/img': (b) => {
    const lr = tokens[b.token];
    if (!lr) return [false, 'Invalid token'];
    delete tokens[b.token];
    lrs[lr].images = (b.images || []).length;
    return [true, lrs[lr].images + ' image(s) received'];
  },
  'POST epod.example/alt/generate-note': (b) => {
    if (b.lr_number !== undefined) {
      const lr = lrs[b.lr_number];
      if (!lr) return [false, 'LR not found'];
      lr.eway_bill_no = b.eway_bill_no;
      lr.generated = true;
      return [true, 'E-way bill added', { lr: lr.lr, url: link(lr.lr) }];
    }
    if (!b.job_no) return [false, 'Job number missing'];
    makeLr(b.job_no, b.created_by, true);
    return [true, 'Note generated', { lr: b.job_no, url: link(b.job_no) }];
  },
  'GET epod.example/alt/getLrs': (b, q) => [true, 'LRs', {
    lrs: Object.values(lrs).filter((l) => l.created_by === q.get('created_by'))
      .map((l) => ({ lr: l.lr, generated: l.generated, date: l.date })),
  }],
  'GET epod.example/alt/lr/getLink': (b, q) => {
    const lr = lrs[q.get('lr')];
    return lr && lr.generated ? [true, 'Link', { lr: link(lr.lr) }] : [false, 'LR not generated'];
  },
  'POST epod.example/alt/sendLr': (b) => {
    const lr = lrs[b.lr];
    if (!lr || !lr.generated) return [false, 'LR not generated'];
    const emails = String(b.emails || '').split(',').map((e) => e.trim()).filter((e) => e);
    const rejected = emails.filter((e) => /\.invalid$/i.test(e.split('@').pop()));
    return [true, rejected.length === emails.length ? 'Mail not sent' : 'Mail sent', { rejected: rejected }];
  },
};

const p12 = __dirname + '/stubs.p12';
https.createServer({ pfx: fs.readFileSync(p12), passphrase: 'stubpass' }, (req, res) => {
  let body = '';
  req.on('data', (chunk) => (body += chunk));
  req.on('end', () => {
    const url = new URL(req.url, 'https://' + req.headers.host);
    const route = routes[req.method + ' ' + url.hostname + url.pathname];
    let code = route ? 200 : 404;
    let answer;
    try {
      const [status, message, result] = route ? route(body ? JSON.parse(body) : {}, url.searchParams)
        : [false, 'Not found: ' + req.method + ' ' + url.hostname + url.pathname];
      answer = { status: status, message: message, result: result };
    } catch (e) {
      code = 400;
      answer = { status: false, message: 'Bad request: ' + e.message };
    }
    res.writeHead(code, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(answer));
  });
}).listen(443, '127.0.0.1', () => console.log('stand-in server listening on 127.0.0.1:443'));
